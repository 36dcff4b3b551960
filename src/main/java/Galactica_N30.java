/*
 * Runs a scrolling space-road game as one MIDlet, with a splash, title and menu canvas, the game
 * canvas, a game-over canvas, and forms for help text, name entry and online scores. startApp
 * schedules a FieldMover on a Timer every 80 ms. Each tick reads the shared state number and calls
 * scroll() on the matching screen, which requests a repaint. The paint methods then do both the
 * drawing and the game rules: moving roads, testing hits, counting lives and switching screens.
 * Every screen keeps its data in fields of the MIDlet, reached through an owner reference. The
 * local score table is saved as one delimited string through SaveGame and read back by
 * restoreScores, a one-byte best sits in a record store, and online scores go over HTTP to the
 * host named in the Score-Server application property.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Holds the game state in fields that the nested screen classes read and change through their
 * owner reference; the MIDlet builds the screens, loads resources and keeps the helpers they
 * share.
 */
public class Galactica_N30 extends MIDlet {
    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    Gameover gameover;
    SubmitPoints subPts;
 ShowScore shwScr;
    FieldMover mover = new FieldMover(this);
     Timer timer = new Timer();
    /**
     * Counts game frames painted since the game canvas was last shown, capped at 2;
     * GameCanvas.scroll auto-pauses only once it reaches 2, so a canvas that has not yet painted
     * twice since being shown is not paused.
     */
    public int gamePaint;
/**
 * True while the game is paused, set by the right soft key or by GameCanvas.scroll when the canvas
 * is hidden; while it holds, movement keys are ignored and paint draws only the PAUSED band.
 */
public boolean checkPause;
//Sounds and images
public boolean submitOnline;
/**
 * Scratch buffer shared by every loadSound call below; field initializers run top to bottom, so it
 * must stay declared above the Sound fields. Each call copies what it read into a new array, so
 * reuse does not mix tunes, and at most 200 bytes of each file are used.
 */
byte[]soundBuffer = new byte[200];
Sound intros=loadSound(this, "/intro.ott", soundBuffer);
Sound lane=loadSound(this, "/change_lane.ott", soundBuffer);
Sound over=loadSound(this, "/over.ott", soundBuffer);
Sound shoot=loadSound(this, "/shoot.ott", soundBuffer);
Sound blas=loadSound(this, "/blast.ott", soundBuffer);
Sound hit=loadSound(this, "/hit.ott", soundBuffer);

public Image bullet;
public Image imgmenu;
public Image loading;
public Image m2w;
public Image imggameover;
public Image imgintro;
public Image imgbg;


/**
 * state drives every screen: 0 splash, 1 animated title, 2 menu, 3, 4 and 7 text pages, 5 local
 * top scores, 6 Hall of Fame question, 8 exit, 10 game, 11 online submission, 12 online scores, 13
 * submit question, 15 game over.
 */
int add, state, count;
/**
 * introReady becomes 5 once the animated title has been painted, which lets the next FIRE leave it
 * for the menu.
 */
int introReady, selectx, selecty;
int selectno, up, down;
/**
 * fire latches a FIRE press on the intro canvas until Intro.scroll acts on it and sets it back to
 * 0.
 */
int right, left,fire;
/**
 * sound is 0 for on and 1 for off; no is the highlighted menu item, 1 to 8; game becomes 1 once a
 * game frame is painted and gameend is 1 after a game over, which together pick the first menu
 * label; score holds the finished game's dist1.
 */
int sound=0,screenW, screenH, introcnt,game,no,xy, gameend,score;

//Images declaration
public Image gver;
public Image GalaxyQuest40;
public Image pow;
public Image Enemy;
public Image introRoad, introship, back;
public Image RoadG, RoadB, RoadT, RoadV;
public Image ship1, ship2, ship3, ship4,shipn0,shipn1,shipn2;

/**
 * dist grows by the active road offsets every frame, and dist1, dist divided by 1000, is shown as
 * kilometres and used as the score.
 */
int dist, dist1, lives;
/**
 * scolx and scoly keep where the ship was when it hit an enemy, so the explosion plays there after
 * the ship itself is moved away.
 */
int scolx, scoly, collFrame, flaggcoll;
/**
 * Fuel, kept between 0 and 20, which is also the filled width in pixels of the fuel bar.
 */
int ener;
int flaggpow,powFrame;
int downFrame;
/**
 * expx and expy hold where a shot enemy was, and flaggexp keeps its explosion playing for five
 * frames.
 */
int expx, expy, flaggexp;
/**
 * fire1 is 1 while FIRE is held; flaggfire is 1 while a bullet climbs from fire1x, fire1y.
 */
int flaggfire,fire1x,fire1y,fire1;
/**
 * dt counts frames spent on the last fall frame, which delays the respawn.
 */
int dt,flaggrein;



/**
 * Each flag lets one road scroll and draw; several can be 1 at once, since a road starts the next
 * without clearing its own flag.
 */
int flaggt1, flaggt2, flaggt3;
/**
 * flaggsh is 1 when the normal ship image should be drawn; the fall animation clears it.
 */
int flaggsh;
int intcont;
/**
 * inspx and inspy move the ship across the animated title; mt counts timer ticks for the blinking
 * menu arrows.
 */
int inspx, inspy,mt;
/**
 * bgy is the top of the tiled background, cycling from 0 to 64, and bgy1 sits 65 pixels above it;
 * speed adds to the step.
 */
int bgy, bgy1, speed;
/**
 * gt cycles 0 to 100 and its parity paces several animations to every other frame; ct times the
 * Ready banner and the start pad; flaggr is 1 while Ready shows; rowIdx is the row index reused by
 * every road loop.
 */
int gt,ct,flaggr,rowIdx;
/**
 * How far each road has scrolled down, since a row is drawn at its y entry plus its road's offset;
 * shipx and shipy are the ship's top-left corner.
 */
int roadOffset1,roadOffset2,roadOffset3,shipx,shipy;
/**
 * lef and righ are 1 while the move keys are held; upFrame steps through the jump from 0 to 5;
 * resetIdx indexes the array restores.
 */
int lef,righ,upFrame,resetIdx;
/**
 * Ship centre, recomputed each frame from ship1's size and used by the platform and hit tests.
 */
int centx,centy;
/**
 * flaggplat is 1 when the ship is supported this frame, 2 while it falls, and 0 otherwise.
 */
int expFrame,flaggplat;

//high score
 public boolean highscorecheck = true;
public boolean highscoretext = false;
/**
 * Record-store name for the one-byte best score written by HighScore.
 */
static final String DBNAME = "Test";
//Text
Text txt;
Command cmBack,cmYes,cmNo;
//Images
public Image[] ship=new Image[6];
public Image[] blast=new Image[6];
public Image[] cell=new Image[4];
String store;
String tempName;
String playerName;
/**
 * Six slots: the first five form the visible table, and slot 5 takes a new result before Sorting,
 * so the lowest of the six ends up there; restoreScores overwrites both arrays from saved data.
 */
String [] names = {"Allen", "Weaver", "Sachs","Rickman ","Enrico","Fern"};
  int [] scores = {0, 0, 0, 0,0,0};


   /**
    * Scratch values for Sorting: temp holds a score during a swap, and xch counts the swaps in one
    * pass.
    */
   public int temp;
   public int xch;

   /**
    * Built during field initialisation; its constructor also creates the name TextField below, so
    * name is set before the MIDlet constructor body runs.
    */
   public Entername enterName = new Entername(this);
    public TextField name;  // textField for editing

    /**
     * Road 1 geometry: each of the 22 rows has three tiles, at Road1x, Road2x and Road3x, all at
     * that row's Road1y top; the platform test spans from Road1x to Road3x plus 8.
     */
    public int Road1x[] = {38,38,38,38,38,
 70,70,70,70,70, 46,46,46, 22,22,22,22,22,46,46,70,70};

/**
 * Row tops start above the screen and grow more negative, and adding roadOffset1 scrolls them
 * down; the last row, at -766, sets the 766 hand-over point and, plus the 65-pixel drawing band,
 * the 831 stop value.
 */
public int Road1y[] = {-38,-74,-110,-152,-188,
	 -216,-252,-294,-330,-366,
	 -394,-430,-466,
	 -494,-530,-566,-602,-638,
	 -666,-702,-730,-766};

    public int Road2x[] = {46,46,46,46,46,
 78,78,78,78,78,
 54,54,54 ,30,30,30,30,30 ,54,54,78,78};

    public int Road3x[] = {54,54,54,54,54,
 86,86,78,78,78,
 54,54,54 ,30,30,30,30,30 ,54,54,78,78};

    /**
     * Enemy x per road-1 row, drawn at opp1y plus roadOffset1; negative entries put the enemy left
     * of the screen edge. A hit or collision subtracts 150, and oppd1x restores it.
     */
    public int opp1x[] = { -58,-58,-58,-58,38,
  -70,-70,-70,-70, 70,
  -46,-46,46,-52,
  -52,22,-52,22,-46,-46,-70,-70};

public int opp1y[] = { -38,-74,-110,-152,-188,
	  -216,-252,-294,-330,-366,
	  -394,-430,-466,
	  -494,-530,-566,-602,-638,
	  -666,-702,-730,-766};

  /**
   * Fuel-cell x per road-1 row, used the same way as opp1x, with cell1y and the restore copy
   * celld1x.
   */
  public int cell1x[] = { -38,38,-38,-38,-38,
  70,-70,-70,-70,-70,
  -46,46,-46,-52,-52,-52,-52,-52,-46,46,-70,-70};

  public int cell1y[] = { -38,-74,-110,-152,-188,
	  -216,-252,-294,-330,-366,
	  -394,-430,-466,
	  -494,-530,-566,-602,-638,
	  -666,-702,-730,-766};

  /**
   * Untouched copy of opp1x, copied back by PlayAgain and on respawn. Example: entry 4 is 38; a
   * hit makes opp1x[4] -112, and the restore sets it to 38 again.
   */
  public int oppd1x[]={

-58,-58,-58,-58,38,
  -70,-70,-70,-70, 70,
  -46,-46,46,-52,
  -52,22,-52,22,-46,-46,-70,-70};

  /**
   * Untouched copy of cell1x, restored the same way.
   */
  public int celld1x[]={

-38,38,-38,-38,-38,
  70,-70,-70,-70,-70, //9
  -46,46,-46,-52,-52,-52,-52,-52 ,-46,46,-70,-70};//21
   //ROAD4
  public int Road4x[] = {46,46,46, 54,46,
  22,22, 46,46,46,
  38,38,62,62,
  46,46,22,22,46,46,70,70};
/**
 * Road 2 rows, whose tiles at Road4x, Road5x and Road6x share these tops; its last row, at -768,
 * gives the 833 stop value (768 + 65).
 */
public int Road4y[] = { -38, -74,-118,-154,-190,
  -220,-256,-286 ,-322,-358,
  -402, -438, -468,-504,-534,
  -570,-600,-636,-666,-702,
	  -732,-768};

  public int Road5x[] = {54,54,54,54,54,
 30,30,54,54,
 46,46,46,
 70,70,46 ,46 ,30,30, 54,54,70,70};
//ROAD6
 public int Road6x[] = {54,54,54,54,54,
  30,30, 62,54,
  46,46,46,
  70,70,46 ,46 ,30,30, 54,54,70,70};

  /**
   * Road 2 enemies and fuel cells follow the road 1 scheme, with opp2y, cell2y and the restore
   * copies oppd2x and celld2x.
   */
  public int opp2x[] = { -46,-46,-46,-54,46,
   -52,22,-46,-46,
   -46,-38,38,-62,
   -62,-46,46,-52,-52,-46,-46,-70,-70};

 public int opp2y[] = { -38, -74,-118,-154,-190,
	   -220,-256,-286 ,-322,-358,
	   -402, -438, -468,-504,-534,
	   -570,-600,-636,-666,-702,-732,-768};

   public int cell2x[] = { -46,-46,46,-54,-46,
   -52,22,-46,-46,
   46,-58,-58,-62,
   62,-46,-46,22,-52,-46,46,-70,-70};

 public int cell2y[] = { -38,-74,-118,
	   -154,-190,-220,-256,-286,
	   -322,-358, -402, -438,
	   -468,-504,-534,-570,-600,
	   -636,-666,-702,-732,-768};

   public int oppd2x[]={
   -46,-46,-46,-54,46,
   -52,22,-46,-46, //9
   -46,-38,38,-62,-62,-46,46,-52,-52 ,-46,-46,-70,-70};

   public int celld2x[]={
   -46,-46,46,-54,-46,
   -52,22,-46,-46, //9
   46,-58,-58,-62,62,-46,-46,22,-52 ,-46,46,-70,-70};
    //road7 declaration
public int Road7x[] = {46,46,30,30,14,
 14,30,30,46,46,
 22,22,38,38,54,
 54,30,38,54,54,54,54};

 /**
  * Road 3 has two tiles per row, at Road7x and Road8x; its last row, at -744, gives the 809 stop
  * value.
  */
 public int Road7y[] = {-38,-74,-104,-140,-170,
  -206,-236, -272,-302,-338,
  -368,-404, -434,-470,-500,
  -536,-566,-598,-628,-664,-708,-744};

 public int Road8x[] = {46,46,30,30,14,
  14,30,30,46,54,
  22,22,38,38,54,
  54,38,38,54,54,62,62};

 /**
  * Road 3 enemies and cells, again restored from oppd3x and celld3x.
  */
 public int opp3x[] = { -46,-46,-50,-50,-64,
   14,-50,-50,-46,46,
   -52,22,-58,-58,-54,54,-50,-58,-54,54,-54,-54};

 public int opp3y[] = {-38,-74,-104,-140,-170,
	-206,-236,-272,-302,-338,
	-368,-404,-434,-470,-500,
	-536,-566,-598,-628,-664,
	-708,-744};

  public int cell3x[] = { -46,46,-50,-50,14,
   -54,-50,30,-46,-46,
   -42,22,-38,-38,54,
   -54,-30,-38,-54,54,-54,-54};

 public int cell3y[] = { -38,-74,-104,-140,-170,
	   -206,-236, -272,-302,-338,
	   -368,-404, -434,-470,-500,
	   -536,-566,-598,-628,-664,-708,-744};

 public int oppd3x[]={
 -46,-46,-50,-50,-64,14,-50,-50,-46,46,-52,
   22,-58,-58,-54,54,-50,-58,-54,54,-54,-54
		 };

 public int celld3x[]={
  -46,46,-50,-50,14,-54,-50,30,
   -46,-46,-42,22,-38,-38,54,-54,-30,-38,-54,54,-54,-54
  	};

 /**
  * Builds the canvases and the text screen before anything is shown; GameCanvas's constructor also
  * measures the screen into screenW and screenH, which Intro's paint relies on.
  */
 public Galactica_N30() {
       intro = new Intro(this);
       gameCanvas = new GameCanvas(this);
	txt = new Text(this);
	 cmBack = new Command("BACK", Command.EXIT, 1);
	  cmYes = new Command("Continue", Command.OK, 1);
	  cmNo = new Command("Menu", Command.OK, 1);

	  display = Display.getDisplay(this);
   }

    /**
     * Draws one frame of the fuel pick-up flash over the ship. powFrame is a copy that is raised
     * here only to pick the image, so the caller advances its own field; passed 0 to 4 it draws
     * cell 2, 3, 2 and 3, and nothing for 4.
     */
    public void power(Graphics g, int powFrame) {

    powFrame++;
    if (powFrame > 5) {
        powFrame = 0; }
    if (powFrame == 1) {
	g.drawImage(cell[2], shipx + 6, shipy+6, Graphics.TOP | Graphics.LEFT); }
	else if (powFrame == 2) {
	    g.drawImage(cell[3], shipx + 6, shipy+6, Graphics.TOP | Graphics.LEFT);
	} else if (powFrame == 3) {
		g.drawImage(cell[2], shipx + 6, shipy+6, Graphics.TOP | Graphics.LEFT);
} else if (powFrame == 4) {
    g.drawImage(cell[3], shipx + 6, shipy+6, Graphics.TOP | Graphics.LEFT);
} }

 /**
  * Passed 0 to 4, draws blast 1 to 5 at x, y; the caller's counter is not changed here.
  */
 public void explosion(Graphics g, int x, int y, int expFrame) {
    expFrame++;
    if (expFrame > 5) {
	expFrame = 0;}
    if (expFrame == 1) {
    g.drawImage(blast[1], x, y, Graphics.TOP | Graphics.LEFT);
    } else if (expFrame == 2) {
	g.drawImage(blast[2], x, y, Graphics.TOP | Graphics.LEFT);
    } else if (expFrame == 3) {
	g.drawImage(blast[3], x, y, Graphics.TOP | Graphics.LEFT);
    } else if (expFrame == 4) {
	g.drawImage(blast[4], x, y, Graphics.TOP | Graphics.LEFT);
    } else if (expFrame == 5) {
	g.drawImage(blast[5], x, y, Graphics.TOP | Graphics.LEFT); }}

  /**
   * Jump animation: passed 0 to 4, it draws ship 2, 3, 4, 3 and 2 at the ship position, running
   * forward and then back through the same images.
   */
  public void upward(Graphics g, int upFrame) {

      upFrame++;
      if (upFrame > 5) {
	 upFrame= 0; }
      if (upFrame== 1) {

	  g.drawImage(ship[2], shipx, shipy, Graphics.TOP | Graphics.LEFT);
      } else if (upFrame == 2) {
	  g.drawImage(ship[3], shipx, shipy, Graphics.TOP | Graphics.LEFT);
      } else if (upFrame == 3) {
	  g.drawImage(ship[4], shipx, shipy, Graphics.TOP | Graphics.LEFT);
      } else if (upFrame == 4) {
	  g.drawImage(ship[3], shipx, shipy, Graphics.TOP | Graphics.LEFT);
      } else if (upFrame == 5) {
	  g.drawImage(ship[2], shipx, shipy, Graphics.TOP | Graphics.LEFT);      }  }

     /**
      * Fall animation: clears flaggsh to hide the normal ship, then, passed 0, 1 or 2, draws
      * shipn0, shipn1 or shipn2; passed 3 or more it draws nothing.
      */
     public void downward(Graphics g, int downFrame) {
       flaggsh=0;
       downFrame++;
      if (downFrame > 3) {
	  downFrame= 4; }
      if (downFrame == 1) {
	  flaggsh=0;
	  g.drawImage(shipn0, shipx, shipy, Graphics.TOP | Graphics.LEFT);
      } else if (downFrame == 2) {
	  g.drawImage(shipn1, shipx, shipy, Graphics.TOP | Graphics.LEFT);
       }else if (downFrame == 3) {
		g.drawImage(shipn2, shipx, shipy, Graphics.TOP | Graphics.LEFT);
		 } }
/**
 * Puts every per-game field back to its start-of-game value and copies the untouched enemy and
 * cell arrays over the working ones; Intro calls it when a game starts after a game over.
 */
public void PlayAgain(){
	lives=3;dist=0; dist1=0;
rowIdx=0;
 bgy = 0; bgy1 = -65;
// ct starts at -20 so that both the Ready banner and the start pad show at the beginning.
ct=-20;gt=0;flaggr=1;
shipx=33;shipy=37;
 lef=0;righ=0;up=0; upFrame=0;downFrame=0;flaggsh=1;
 flaggt1=1; flaggt2=0; flaggt3=0;
roadOffset1 = 0;
roadOffset2=0;
 roadOffset3 = 0;
	fire1=0; fire1x=shipx+17; fire1y=37; flaggfire=0;
flaggexp=0; expx=0; expy=0; expFrame=0;
flaggcoll=0; scolx=0; scoly=0; collFrame=0;
flaggpow=0;powFrame=0;
  ener=20;
  resetIdx=0;
  // All working arrays have 22 entries, matching this bound.
  while (resetIdx<22){
	  opp1x[resetIdx]=oppd1x[resetIdx];
	  opp2x[resetIdx]=oppd2x[resetIdx];
	  opp3x[resetIdx]=oppd3x[resetIdx];
	  cell1x[resetIdx]=celld1x[resetIdx];
	  cell2x[resetIdx]=celld2x[resetIdx];
	  cell3x[resetIdx]=celld3x[resetIdx];
	  resetIdx++;
  }

}
/**
 * Bubble sort, highest first, moving each name with its score; equal scores are not swapped, and a
 * pass without swaps ends it early. Example: {30, 50, 10, 0, 0, 25} becomes {50, 30, 25, 10, 0, 0}
 * after three passes, and the fourth pass finds nothing to swap.
 */
public void Sorting()
	{

		for (int i = 0; i < scores.length; i++)
		{
			// bubble sort, highest score first
			xch = 0;
			for (int j = 0; j < scores.length - i - 1; j++)
			{
				if (scores[j] < scores[j + 1])
				{
					temp = scores[j];
					tempName = names[j];
					scores[j] = scores[j + 1];
					names[j] = names[j + 1];
					scores[j + 1] = temp;
					names[j + 1] = tempName;
					xch++;
				}
			}
			if (xch == 0)
				return;
        }
}
 /**
  * Records the distance as the score, then builds and shows a fresh Gameover, whose constructor
  * moves state to 15 so the timer stops driving the game canvas.
  */
 public void End(){

	 score=dist1;
	 gameover=new Gameover(this);
	 display.setCurrent(gameover);

 }

    /**
     * Turns each pair of hex digits into one byte, high digit first; an odd trailing digit is
     * ignored. Letters are read without regard to case, and any character outside 0-9 as A-F.
     */
    public static byte[] hexToBytes(String str) {
		str = str.toUpperCase();
		byte[] retArray = new byte[str.length() / 2];
		int j = 0;
		for (int i = str.length() / 2; i > 0; i--) // length() should always be even
		{
			// put high nibble
			if (str.charAt(j) >= '0' && str.charAt(j) <= '9')
				retArray[j / 2] = (byte) (str.charAt(j) - '0');
			else
				retArray[j / 2] = (byte) (str.charAt(j) - 'A' + 10);
			// The compound *= casts back to byte, so high digits 8 to F overflow but keep the
			// right bits: F gives 240, stored as -16, and adding a low F gives -1, the byte 0xFF.
			retArray[j / 2] *= 16;

			// put lower nibble
			if (str.charAt(j + 1) >= '0' && str.charAt(j + 1) <= '9')
				retArray[j / 2] += (str.charAt(j + 1) - '0');
			else
				retArray[j / 2] += (str.charAt(j + 1) - 'A' + 10);

			// move cursor forward
			j += 2;
		}
		return retArray;
	}

	/**
	 * Reads one block into the shared buffer and copies only the bytes actually read into an array
	 * of that size, so the Sound gets just the tune data; any exception, including a missing
	 * resource, is printed and gives null.
	 */
	public static Sound loadSound(MIDlet midlet, String resource, byte[] soundBuffer) {
    DataInputStream dis = null;
    try {
        dis = new DataInputStream(midlet.getClass().getResourceAsStream(resource));
        byte[] dst = new byte[dis.read(soundBuffer)];
        System.arraycopy(soundBuffer, 0, dst, 0, dst.length);
        Sound tone = new Sound(dst, Sound.FORMAT_TONE);
        dis.close();
        return tone;
    } catch (Exception e) {
           e.printStackTrace();

           return null;
    }

}
	/**
	 * Keeps one byte as the stored best. The store is closed, deleted and recreated so the single
	 * new record gets ID 1 again, which HighScoreDisplayDB reads; an open store cannot be deleted,
	 * so the close must come first. best is cast to byte, so values over 127 come back negative
	 * (200 reads as -56). Store errors are swallowed, and true is returned regardless.
	 */
	public boolean HighScore(int best)
	{
		RecordStore rs = null;
		byte bt[] = new byte[1];
		try
		{
			rs = RecordStore.openRecordStore(DBNAME, true);
			//If record does not exist the following exception will be thrown.
			try
			{
				bt = rs.getRecord(1);
			}
			catch (InvalidRecordIDException e)
			{
				bt[0] = 0;
			}
			rs.closeRecordStore();
			rs = null;
			RecordStore.deleteRecordStore(DBNAME);
			rs = RecordStore.openRecordStore(DBNAME, true);
			byte[] temp = new byte[1];
			temp[0] = (byte) best;
			rs.addRecord(temp, 0, temp.length);
			rs.closeRecordStore();
		}
		catch (RecordStoreException e)
		{
		}
		return true;
	}

	/**
	 * Returns the stored best byte, or 0 when the record is absent or the store fails; opening
	 * with create set to true makes an empty store on first use.
	 */
	public byte HighScoreDisplayDB()
	{
		RecordStore rs = null;
		byte bt[] = new byte[1];
		try
		{
			rs = RecordStore.openRecordStore(DBNAME, true);
			//If record does not exist the following exception will be thrown.
			try
			{
				bt = rs.getRecord(1);
				rs.closeRecordStore();
				rs = null;
				return bt[0];
			}
			catch (InvalidRecordIDException e)
			{
				bt[0] = 0;
				rs.closeRecordStore();
				rs = null;
				return 0;
			}
		}
		catch (RecordStoreException e)
		{
			return 0;
		}
	}
/**
 * Parses name@score/name*score~name^score(name)score!name#score%name&score, the layout Entername
 * writes. Each field is cut at the first occurrence of its delimiter, so names must not contain
 * these characters. On a null string, a missing delimiter or a bad number, the exception is
 * printed and the arrays keep whatever was set up to that point.
 */
void restoreScores(String saved){
	  try {
	  names[0] = saved.substring(0, saved.indexOf('@'));
	  scores[0] =Integer.parseInt(saved.substring(saved.indexOf('@') + 1, saved.indexOf('/')) );
	  names[1] = saved.substring(saved.indexOf('/') + 1, saved.indexOf('*'));
	  scores[1] = Integer.parseInt(saved.substring(saved.indexOf('*') + 1, saved.indexOf('~')) );
	  names[2] = saved.substring(saved.indexOf('~') + 1, saved.indexOf('^'));
	  scores[2] = Integer.parseInt(saved.substring(saved.indexOf('^') + 1, saved.indexOf('(')) );
	  names[3] = saved.substring(saved.indexOf('(') + 1, saved.indexOf(')'));
	  scores[3] = Integer.parseInt(saved.substring(saved.indexOf(')') + 1, saved.indexOf('!')) );
	  names[4] = saved.substring(saved.indexOf('!') + 1, saved.indexOf('#'));
	  scores[4] = Integer.parseInt(saved.substring(saved.indexOf('#') + 1, saved.indexOf('%')) );
	  names[5] = saved.substring(saved.indexOf('%') + 1, saved.indexOf('&'));
	  scores[5] = Integer.parseInt(saved.substring(saved.indexOf('&') + 1, saved.length()) );
  } catch (Exception e) {
	  System.out.println("Here is an exception in reading Game settings"+e);
  }
}
    public void startApp() {
        // startApp runs again when the MIDlet resumes after pauseApp: the timer and the screen
        // already shown then go on as they were.
        if (display.getCurrent() != null) return;
        // SaveGame returns the string last written by Entername; when it does not parse, the
        // default names and zero scores stay.
        store = SaveGame.getGameData();
	  restoreScores(store);

        // Image loading errors are ignored, leaving the affected fields null.
        try {

			gver = Image.createImage("/gameover.png");
				back = Image.createImage("/bg.png");
			introRoad = Image.createImage("/introroad.png");
			introship = Image.createImage("/introship.png");
				imgintro = Image.createImage("/galactica11.png");
		imgmenu = Image.createImage("/menu.png");
			RoadG = Image.createImage("/roadG.png");
			RoadV = Image.createImage("/roadV.png");
			RoadB = Image.createImage("/roadB.png");
			pow = Image.createImage("/cell1.png");
			ship1 = Image.createImage("/ship1.png");
			for (int i = 2; i < 5; i++) {
				ship[i]=Image.createImage("/ship"+i+".png");
			} 
			   shipn0 = Image.createImage("/ship0.png");
			   shipn1 = Image.createImage("/ship-1.png");
			 shipn2 = Image.createImage("/ship-2.png");
			bullet = Image.createImage("/bullet.png");
			for (int i = 1; i < 6; i++) {
			blast[i]=Image.createImage("/blast"+i+".png");
		}
			for (int i = 2; i < 4; i++) {
			cell[i]=Image.createImage("/cell"+i+".png");
		}
			Enemy = Image.createImage("/Eship.png");

		} catch (Exception e) {  }

	   // Starts at the splash with menu item 1 highlighted and sound on.
	   state = 0;
	   count = 0;
	   up = 0;
	   down = 0;
	   fire=0;
	   sound=0;
	   selectx = 0;
	   selecty = 15;
		selectno = 1;
	   no = 1;

	   // A new task on a new Timer runs at once and then every 80 ms from here on, which paces
	   // every screen's animation and game logic.
	   FieldMover mover = new FieldMover(this);
	  new Timer().schedule(mover, 0, 80);

	   display.setCurrent(intro);
    }

    /**
     * Nothing is stopped here; the game pauses itself through GameCanvas.scroll once its canvas is
     * no longer shown.
     */
    public void pauseApp() {
    }

    public void destroyApp(boolean flag) {
    }

    /**
     * Form listing the online top scores. Text starts it with cnt 1 and state 12, after which
     * FieldMover calls scroll every tick; the fetch runs on the timer thread, so all ticks wait
     * for the network while it runs.
     */
    static class ShowScore extends Form implements CommandListener {

        private String[][] score;
        private String rawData;
        private Command cmBack;
        private Alert altErr;
	 int cnt;

        /**
         * TOP is sent to the server as the number of entries wanted; the score array has ROW + 1
         * rows of COL columns, name and score.
         */
        public static final int TOP = 10,ROW = 10,COL = 2;
		private final Galactica_N30 owner;
		
        ShowScore(Galactica_N30 midlet) {
            super("Hall of fame");
				owner = midlet;
				cmBack = new Command("Back", Command.BACK, 1);
            // Alert to display error
            altErr = new Alert("Connection Error");
            altErr.setString("Couldn't retirve data from the server.");
            altErr.setType(AlertType.ERROR);
            altErr.setTimeout(3000);
            this.setCommandListener(this);
        }
        /**
         * At cnt 1 the wait text is appended; cnt then climbs by one per tick, and at 10 the fetch
         * runs, about nine ticks or 0.7 s after Continue. A successful parse sets cnt to 0, which
         * stops the counting.
         */
        public void scroll() {
		if(cnt == 10)
		{
			getScore();
		}
            if(cnt == 1)
            {

                this.append("Please wait while retrieving online scores...");
            }
            if(cnt > 0)
                cnt++;
	}
        /**
         * Fetches the raw listing and hands it to formatScore. On any failure it sets state 2, so
         * FieldMover stops calling scroll, shows the error alert before the menu and empties the
         * form.
         */
        public void getScore() {
            HttpConnection http = null;
            DataInputStream iStream = null;
            try {
                // Initialising member variables
                score = new String[ROW + 1][COL];
                rawData = "";

                // Getting score from the server
                http = (HttpConnection)Connector.open("http://"+owner.getAppProperty("Score-Server")+"/wapsite/ShowScore.asp?game=Galactica&series=30&top="+TOP);
                iStream = http.openDataInputStream();

                // Reading the content
                // With a known length the body is read until that many bytes have come; otherwise
                // it is read byte by byte until -1. Each byte becomes one char, with no charset decoding.
                int length = (int)http.getLength();
                byte[] data;
                int read;
                if(length > 0)
                {
                    data = new byte[length];
                    iStream.readFully(data);
                    for(int k = 0;k < data.length;k++)
                    {
                        rawData += (char)data[k];
                    }
                }
                else
                {
                    while(true)
                    {
                        read = iStream.read();
                        if(read == -1)
                            break;
                        rawData += (char)read;
                    }
                }
                formatScore();
            } catch (Exception e) {
		owner.state =2;
		owner.display.setCurrent(altErr, owner.intro);
                while(this.size() > 0)
                {
                    this.delete(this.size()-1);
                }
                e.printStackTrace();
            } finally {
                try {
                    if (iStream != null) iStream.close();
                    if (http != null) http.close();
                } catch (Exception e) { }
            }
        }
        /**
         * Splits rawData on the two-character separator ~~, alternating name and score: a
         * separator after a name moves to the score column, and one after a score moves to the
         * next row. Example: A~~12~~B~~9 fills rows [A, 12] and [B, 9]. The form is then rebuilt
         * with a heading and numbered lines.
         */
        private void formatScore() {

            try {
                // Removes the wait message appended on the first tick.
                this.delete(0);

                 int rows = 0, cols = 0;
                 score[rows][cols] = "";
                 for(int i = 0;i < rawData.length();i++)
                 {
                     if(rawData.charAt(i) == '~' && rawData.charAt(i+ 1) == '~')
                     {
                         if(cols == 1)
                         {
                             rows++;
                             cols = 0;
                         }
                         else
                             cols++;
                         score[rows][cols] = "";
                         // Skips the second ~ of the separator.
                         i++;
                         continue;
                     }
                     score[rows][cols] += rawData.charAt(i);
                 }

                 try {
                 while(this.size() > 0)
                 {
                     this.delete(this.size()-1);
                 }
             } catch (Exception e) {

             }

                this.append("Top "+TOP+" scores\n");

                // Only the first ROW rows are listed, numbered from 1 by row position, so a
                // skipped row leaves a gap in the numbering.
                for (int i = 0; i < ROW; i++) {
                    if(score[i][0].length() == 0 || "null".equals(score[i][0]))
                        continue;
			this.append((i+1) + ". " + score[i][0] + " - " + score[i][1] + "\n");
		}
cnt =0;

		 } catch (Exception e) {
		}
		// Back is added whether or not the parse succeeded.
		this.addCommand(cmBack);
	}

        /**
         * Back returns to the menu in state 2, empties the form and removes its own command.
         */
        public void commandAction(Command cb, Displayable d) {
	if (cb ==cmBack) {
		owner.state = 2;
		owner.display.setCurrent(owner.intro);
             while(this.size() > 0)
             {
                 this.delete(this.size()-1);
             }
             this.removeCommand(cmBack);
		}
	}
    }


	/**
	 * Form that sends one name and score to the server. Entername calls setData and sets state 11,
	 * so FieldMover calls scroll each tick; OK or Try Again start a countdown, and subPoints then
	 * runs on the timer thread.
	 */
	static class SubmitPoints extends Form implements CommandListener {

        private Command cmCancel; // cancel command for this form
        private Command cmOK; // ok command for this form
        private Command cmTry;

        private TextField txtName; // text field to get user name
        private String strName; // variable to store user name
		private final Galactica_N30 owner;
        private int points;
        	/**
        	 * Counts OK or Try Again presses since the last reset; only the first starts a
        	 * submission, so repeated presses during the wait do nothing.
        	 */
        	private int checkSub;
		public int cnt;

		SubmitPoints(Galactica_N30 midlet) {
            super("Submit Points");
				owner = midlet;
				cmOK = new Command("OK",  Command.SCREEN, 1);

				cmTry = new Command("Try Again", Command.SCREEN, 1);
				cmCancel = new Command("Cancel", Command.CANCEL, 1);
            this.addCommand(cmCancel); // returns to the menu without submitting
            this.setCommandListener(this);
        }

	/**
	 * cnt rises before the test, so a press that sets it to 1 reaches 10 nine ticks later and
	 * subPoints runs once; after that cnt passes 10 and keeps counting without sending again.
	 */
	public void scroll() {
		if(cnt > 0)
			cnt++;
		if(cnt == 10)
		{
			subPoints();
		}
	}
        /**
         * Sends name and score as query parameters, with spaces in the name changed to
         * underscores. Success clears the form and returns to the menu in state 2; failure swaps
         * OK for Try Again, shows Connection Failed and resets checkSub so that the next Try Again
         * is accepted.
         */
        public void subPoints() {
            HttpConnection http = null;
            try {
            http = (HttpConnection)Connector.open("http://"+owner.getAppProperty("Score-Server")+"/wapsite/SubmitScore.asp?game=Galactica&name="+(strName.replace(' ', '_'))+"&score="+points+"&series=30");

		// Asking for the response code sends the request; any response code counts as success, and
		// only an exception counts as failure.
		http.getResponseCode();
                while(this.size() > 0)
                {
                    this.delete(this.size()-1);
                }
                this.removeCommand(cmOK);
                this.removeCommand(cmTry);
		owner.state =2;
		owner.display.setCurrent(owner.intro);
		return;
            } catch (Exception e) {
                e.printStackTrace();
                this.removeCommand(cmOK);
                this.addCommand(cmTry);
                while(this.size() >= 1)
                {
                    this.delete(this.size() -1);
                }
                checkSub = 0;
                this.append("Connection Failed\n");
            } finally {
                try {
                    if (http != null) http.close();
                } catch (Exception e) { }
            }
	}

        /**
         * Cancel clears the form and returns to the menu without sending.
         */
        public void commandAction(Command cb, Displayable d) {
	if (cb == cmCancel) {
            while(this.size() > 0)
            {
                this.delete(this.size()-1);
            }
            this.removeCommand(cmOK);
            this.removeCommand(cmTry);
            owner.state = 2;
            owner.display.setCurrent(owner.intro);
            checkSub = 0;

	} else if(cb == cmOK){
                checkSub++;
                if(checkSub == 1)
                {
                // submission starts on the timer once cnt reaches 10
		cnt = 1;
                this.append("Submiting your score please wait...");

            }
        } else if(cb == cmTry){
            checkSub++;
            if(checkSub == 1)
            {
		cnt = 1;
                // Keeps the first item, the Connection Failed line, and adds the wait message
                // after it.
                while(this.size() > 1)
                {
                    this.delete(this.size()-1);
                }
                this.append("Submiting your score please wait...");
            }
            return;
        }
	}

        /**
         * Call once on a new form before it is shown: stores the points and name, resets both
         * counters, lists them and adds OK.
         */
        public void setData(int p,String s) {
            points = p;
			cnt = 0;
        	checkSub = 0;
			strName = s;
            this.append("Name "+strName+"\nScore "+points+"\n");
            this.addCommand(cmOK);
        }
        public int getData() {
            return points;
        }

	}

    /**
     * Name entry after a game. OK with a non-empty name inserts the result into the table, saves
     * it, and goes on to online submission or to the menu, depending on submitOnline.
     */
    static class  Entername extends Form implements CommandListener {

        private Command cmCancel; // cancel command for 'Enter name' form
        private Command cmOK; // ok command for 'Enter name' form
        private final Galactica_N30 owner;

        Entername(Galactica_N30 midlet) {
            super("Enter Your Name"); // form title
				owner = midlet;
				cmOK = new Command("OK",  Command.SCREEN, 1);
				cmCancel = new Command("Cancel", Command.CANCEL, 1);
				// Each new form replaces owner.name with its own 7-character field, and
				// commandAction reads owner.name, so it reads the field of the most recently built
				// form.
				owner.name = new TextField("Your name:", "", 7, TextField.ANY);
            this.addCommand(cmOK); // handles OK event for this form
            this.addCommand(cmCancel); // handles cancel event for this form
				this.append(owner.name); // TextField to get user name
				this.setCommandListener(this);
   }
        public void commandAction(Command cb, Displayable d){

				if (cb == cmOK) {
					// An empty name leaves the form in place with nothing saved.
					if (owner.name.getString().length() != 0) {
						owner.playerName = owner.name.getString();
						// The result goes into the spare sixth slot, and Sorting moves it up past
						// every lower score. Example: a top five of 50, 40, 30, 20, 10 and a run
						// of 25 give 50, 40, 30, 25, 20, with 10 pushed into slot 5, off the
						// visible table.
						owner.scores[5]=owner.dist1;
						owner.names[5]=owner.playerName;
						owner.Sorting();
						// Must stay in the format restoreScores parses.
						owner.store = owner.names[0] + "@" + owner.scores[0] + "/" + owner.names[1] + "*" + owner.scores[1] + "~" + owner.names[2] + "^" + owner.scores[2] + "(" +owner.names[3] +
						")" + owner.scores[3] + "!" + owner.names[4] + "#" + owner.scores[4] + "%"+ owner.names[5] + "&" + owner.scores[5];
						SaveGame.saveGame(owner.store);
						System.out.println("store "+owner.store);
						owner.gamePaint=0;
						owner.fire = 0;
						// gameend keeps the menu on Play Again, so the next start resets the game
						// through PlayAgain.
						owner.gameend=1;
						// submitOnline was set by Continue on the submit prompt and decides whether the
						// score is also sent online.
						if(owner.submitOnline){
							  owner.subPts=new SubmitPoints(owner);
							  owner.subPts.setData(owner.dist1,owner.playerName);
							  owner.state = 11;
							  owner.display.setCurrent(owner.subPts);
						  }else {

							owner.state = 2;owner.display.setCurrent(owner.intro);
						}

				}
			}else if(cb == cmCancel){
						// Cancel returns to the menu; the result is not saved.
						owner.state =2;owner.display.setCurrent(owner.intro);
					}

		}
}

/**
 * Full-screen game-over page showing the distance; FIRE or the left soft key goes on to the submit
 * question in state 13.
 */
public static class Gameover extends FullCanvas {
		  private final Galactica_N30 owner;

		  /**
		   * State 15 leaves the timer calling intro.scroll, and gameend makes the menu offer
		   * "Play Again".
		   */
		  public Gameover(Galactica_N30 midlet) {
		  owner = midlet;
		  owner.state = 15;
		  owner.gamePaint=0;
		  owner.gameend=1;
		  owner.game=0;

	  }

	  public void paint(Graphics g) {
		// Stores the score as the new best when it is above the byte HighScoreDisplayDB reads;
		// clearing highscorecheck keeps later repaints from storing again.
		if (owner.highscorecheck && owner.score > owner.HighScoreDisplayDB())
			{
				owner.highscoretext = owner.HighScore(owner.score);
				owner.highscorecheck = false;
			}
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, owner.screenW, owner.screenH);
			g.drawImage(owner.gver, 17, 26, Graphics.TOP | Graphics.LEFT);
			g.setColor(16763904);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			g.drawString("You Covered", owner.screenW/2,2, Graphics.HCENTER | Graphics.TOP);
			g.drawString(""+owner.dist1+" kms.", owner.screenW/2,14, Graphics.HCENTER | Graphics.TOP);
			}

	  public void keyPressed(int keyCode) {
		  int gameAction = getGameAction(keyCode);

		  switch (gameAction) {
			  case Canvas.FIRE:
				owner.state = 13;owner.display.setCurrent(owner.intro);
			  break;
			  default:
			  // -6 is the left soft key code, handled here like FIRE.
			  if(keyCode == -6)//left select
				{
				owner.state = 13;owner.display.setCurrent(owner.intro);
				}
		  } }}


/**
 * The playing field: each timer tick, scroll asks for a repaint and paint advances the game by one
 * frame, while the key handlers only set flags that the next paint reads.
 */
public static class GameCanvas extends FullCanvas  {

		    private final Galactica_N30 owner;

	  /**
	   * Measures the screen once and sets the start values for the first game, including arming
	   * the record-store check; later games are reset by PlayAgain instead.
	   */
	  public GameCanvas(Galactica_N30 midlet) {
		  owner = midlet;
		  owner.highscorecheck = true;
	owner.highscoretext = false;
		  owner.screenW = getWidth();
		  owner.screenH = getHeight();  
		    	owner.lives=3;
		    	owner.dist=0;
		    	owner.dist1=0;
		    	owner.bgy = 0;
			    owner.bgy1 = -65;
			    owner.ct=-20;
			    owner.gt=0;
			    owner.flaggr=1;
			    owner.shipx=33;
			    owner.shipy=37;
			     owner.lef=0;
			    owner.righ=0;
			    owner.up=0; owner.upFrame=0;
			    owner.downFrame=0;
			    owner.flaggsh=1;
			    owner.flaggt1=1; owner.flaggt2=0; owner.flaggt3=0;
			   owner.roadOffset2=0;
			    owner.fire1=0; owner.fire1x=owner.shipx+17; owner.fire1y=37; owner.flaggfire=0;
			    owner.flaggexp=0; owner.expx=0; owner.expy=0; owner.expFrame=0;
			    owner.flaggcoll=0; owner.scolx=0; owner.scoly=0; owner.collFrame=0;
			    owner.flaggpow=0;owner.powFrame=0;
			    owner.ener=20;


  }

  /**
   * The steps run in order: the platform and hit tests use the previous frame's road offsets, then
   * the fall is handled, then the roads move and draw, then the bullet, ship and effects are drawn
   * over them, and last the lives and distance are settled.
   */
  public void paint(Graphics g) {
  if(!owner.checkPause)  {
	   owner.game=1;
	   owner.gt++;
			if (owner.gt > 100) { owner.gt = 0; }

    // Two copies 65 pixels apart keep the background covering the screen while it scrolls; with
    // speed 0 it moves one pixel per frame.
    owner.bgy = owner.bgy + 1 + owner.speed;
    if (owner.bgy >= 65) { owner.bgy = 0; }
    owner.bgy1 = owner.bgy - 65;
    g.drawImage(owner.back, 0, owner.bgy, Graphics.TOP | Graphics.LEFT);
     g.drawImage(owner.back, 0, owner.bgy1, Graphics.TOP | Graphics.LEFT);
    g.setColor(16763904);
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
	g.drawString(" X " + owner.lives, 90, 54, Graphics.TOP | Graphics.RIGHT);

    owner.centx = owner.shipx + owner.ship1.getWidth() / 2;
    owner.centy = owner.shipy + owner.ship1.getHeight() / 2;

				// Row index i of all three roads is handled in the same pass.
				owner.rowIdx = 0;

				while (owner.rowIdx < 22) {
					// Rows are tested only while some road's row top lies between -38 and 96, a
					// band wider than the -38 to 65 used for drawing.
					if  (((owner.Road1y[owner.rowIdx] + owner.roadOffset1 > -38)  && (owner.Road1y[owner.rowIdx] + owner.roadOffset1 < 96)) ||
						 ((owner.Road4y[owner.rowIdx] + owner.roadOffset2 > -38) && (owner.Road4y[owner.rowIdx] + owner.roadOffset2 < 96)) ||
						 ((owner.Road7y[owner.rowIdx] + owner.roadOffset3 > -38) && (owner.Road7y[owner.rowIdx] + owner.roadOffset3 < 96))) {
						// The ship's centre must lie inside a row's tile span, from the first
						// tile's x to the last tile's x plus 8, and within 38 pixels below the row
						// top; a jump in progress (upFrame below 5) also counts as support.
						// Nothing counts once a fall has begun (downFrame not 0).
						if ((((owner.centx > owner.Road1x[owner.rowIdx]) && (owner.centx < owner.Road3x[owner.rowIdx] + 8) && (owner.centy > owner.Road1y[owner.rowIdx] + owner.roadOffset1) && (owner.centy < owner.Road1y[owner.rowIdx] + owner.roadOffset1 + 38)) ||
							 ((owner.centx > owner.Road4x[owner.rowIdx]) && (owner.centx < owner.Road6x[owner.rowIdx] + 8) && (owner.centy > owner.Road4y[owner.rowIdx] + owner.roadOffset2) && (owner.centy < owner.Road4y[owner.rowIdx] + owner.roadOffset2 + 38)) ||
							 ((owner.centx > owner.Road7x[owner.rowIdx]) && (owner.centx < owner.Road8x[owner.rowIdx] + 8) && (owner.centy > owner.Road7y[owner.rowIdx] + owner.roadOffset3) && (owner.centy < owner.Road7y[owner.rowIdx] + owner.roadOffset3 + 38)) || ((owner.up==1)&&(owner.upFrame<5)))&&(owner.downFrame==0)) {
							owner.flaggplat = 1;
							owner.flaggsh=1;
							g.setColor(255, 0, 0);  }

          // Bullet hit: the bullet's top-left point lies inside an enemy's 19 by 15 box, and road
          // 1 enemies get an extra 5 pixels on every side.
          if ((owner.fire1x > owner.opp1x[owner.rowIdx] -  5) && (owner.fire1x < owner.opp1x[owner.rowIdx] + 19 + 5) && (owner.fire1y > owner.opp1y[owner.rowIdx] + owner.roadOffset1 - 5) && (owner.fire1y < owner.opp1y[owner.rowIdx] + owner.roadOffset1 + 15+ 5) ||
		   (owner.fire1x > owner.opp2x[owner.rowIdx]) && (owner.fire1x < owner.opp2x[owner.rowIdx] + 19) && (owner.fire1y > owner.opp2y[owner.rowIdx] + owner.roadOffset2) && (owner.fire1y < owner.opp2y[owner.rowIdx] + owner.roadOffset2 + 15) ||
		   (owner.fire1x > owner.opp3x[owner.rowIdx]) && (owner.fire1x < owner.opp3x[owner.rowIdx] + 19) && (owner.fire1y > owner.opp3y[owner.rowIdx] + owner.roadOffset3) && (owner.fire1y < owner.opp3y[owner.rowIdx] + owner.roadOffset3 + 15 )){owner.flaggexp=1;
			  // With sound on, all six tunes are stopped before one is played, and the same
			  // pattern repeats for each effect.
			  if (owner.sound==0){
					owner.intros.stop();
					owner.blas.stop();
					owner.hit.stop();
					owner.lane.stop();
					owner.shoot.stop();
					owner.over.stop();
					owner.blas.play(1);}
		   // Only the highest active road, 3 before 2 before 1, loses its enemy, moved 150 pixels
		   // left. The bullet is parked at -300, which the next frame's below-0 test turns back
		   // into a stopped bullet at y 40.
		   if (owner.flaggt3 == 1) { owner.expx = owner.opp3x[owner.rowIdx]; owner.expy = owner.opp3y[owner.rowIdx] + owner.roadOffset3; owner.opp3x[owner.rowIdx] = owner.opp3x[owner.rowIdx] - 150; owner.fire1x = -300; owner.fire1y = -300; }
		   else if (owner.flaggt2 == 1) { owner.expx = owner.opp2x[owner.rowIdx]; owner.expy = owner.opp2y[owner.rowIdx] + owner.roadOffset2; owner.opp2x[owner.rowIdx] = owner.opp2x[owner.rowIdx] - 150; owner.fire1x = -300; owner.fire1y = -300; }
		   else if (owner.flaggt1 == 1) { owner.expx = owner.opp1x[owner.rowIdx]; owner.expy = owner.opp1y[owner.rowIdx] + owner.roadOffset1; owner.opp1x[owner.rowIdx] = owner.opp1x[owner.rowIdx] - 150; owner.fire1x = -300; owner.fire1y = -300; }   }

          // Fuel pick-up: a cell counts as touched when its top-right, bottom-left or top-left
          // corner lies strictly inside the ship box, centx and centy plus or minus half of
          // ship1's size.
          if (((owner.cell1x[owner.rowIdx] + owner.pow.getWidth() < owner.centx + owner.ship1.getWidth() / 2) && (owner.cell1x[owner.rowIdx] + owner.pow.getWidth() > owner.centx - owner.ship1.getWidth() / 2) && (owner.cell1y[owner.rowIdx] + owner.roadOffset1 > owner.centy - owner.ship1.getHeight() / 2) && (owner.cell1y[owner.rowIdx] + owner.roadOffset1 < owner.centy + owner.ship1.getHeight() / 2)) ||
	     ((owner.cell1x[owner.rowIdx] < owner.centx + owner.ship1.getWidth()/ 2) && (owner.cell1x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.cell1y[owner.rowIdx] + owner.roadOffset1 + owner.pow.getHeight() > owner.centy - owner.ship1.getHeight() / 2) && (owner.cell1y[owner.rowIdx] + owner.roadOffset1 + owner.pow.getHeight() <  owner.centy + owner.ship1.getHeight() / 2))||
	     ((owner.cell1x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.cell1x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.cell1y[owner.rowIdx] + owner.roadOffset1 > owner.centy - owner.ship1.getHeight() / 2) && (owner.cell1y[owner.rowIdx] + owner.roadOffset1 <  owner.centy + owner.ship1.getHeight() / 2))||
	     ((owner.cell1x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.cell1x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.cell1y[owner.rowIdx] + owner.roadOffset1 > owner.centy - owner.ship1.getHeight() / 2) && (owner.cell1y[owner.rowIdx] + owner.roadOffset1 <  owner.centy + owner.ship1.getHeight() / 2))||
	     ((owner.cell2x[owner.rowIdx] + owner.pow.getWidth() < owner.centx + owner.ship1.getWidth() / 2) && (owner.cell2x[owner.rowIdx] + owner.pow.getWidth() > owner.centx - owner.ship1.getWidth() / 2) && (owner.cell2y[owner.rowIdx] + owner.roadOffset2 > owner.centy - owner.ship1.getHeight() / 2) && (owner.cell2y[owner.rowIdx] + owner.roadOffset2 < owner.centy + owner.ship1.getHeight() / 2)) ||
	     ((owner.cell2x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.cell2x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.cell2y[owner.rowIdx] + owner.roadOffset2 + owner.pow.getHeight() > owner.centy - owner.ship1.getHeight() / 2) && (owner.cell2y[owner.rowIdx] + owner.roadOffset2 + owner.pow.getHeight() <  owner.centy + owner.ship1.getHeight() / 2))||
	     ((owner.cell2x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.cell2x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.cell2y[owner.rowIdx] + owner.roadOffset2 > owner.centy - owner.ship1.getHeight() / 2) && (owner.cell2y[owner.rowIdx] + owner.roadOffset2 <  owner.centy + owner.ship1.getHeight() / 2))||
	     ((owner.cell2x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.cell2x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.cell2y[owner.rowIdx] + owner.roadOffset2 > owner.centy - owner.ship1.getHeight() / 2) && (owner.cell2y[owner.rowIdx] + owner.roadOffset2 <  owner.centy + owner.ship1.getHeight() / 2))||
	     ((owner.cell3x[owner.rowIdx] + owner.pow.getWidth() < owner.centx + owner.ship1.getWidth() / 2) && (owner.cell3x[owner.rowIdx] + owner.pow.getWidth() > owner.centx - owner.ship1.getWidth() / 2) && (owner.cell3y[owner.rowIdx] + owner.roadOffset3 > owner.centy - owner.ship1.getHeight() / 2) && (owner.cell3y[owner.rowIdx] + owner.roadOffset3 < owner.centy + owner.ship1.getHeight() / 2)) ||
	     ((owner.cell3x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.cell3x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.cell3y[owner.rowIdx] + owner.roadOffset3 + owner.pow.getHeight() > owner.centy - owner.ship1.getHeight() / 2) && (owner.cell3y[owner.rowIdx] + owner.roadOffset3 + owner.pow.getHeight() <  owner.centy + owner.ship1.getHeight() / 2))||
	     ((owner.cell3x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.cell3x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.cell3y[owner.rowIdx] + owner.roadOffset3 > owner.centy - owner.ship1.getHeight() / 2) && (owner.cell3y[owner.rowIdx] + owner.roadOffset3 <  owner.centy + owner.ship1.getHeight() / 2))||
	     ((owner.cell3x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.cell3x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.cell3y[owner.rowIdx] + owner.roadOffset3 > owner.centy - owner.ship1.getHeight() / 2) && (owner.cell3y[owner.rowIdx] + owner.roadOffset3 <  owner.centy + owner.ship1.getHeight() / 2)))


			{ owner.flaggpow = 1;
		   // Each pick-up adds 10 fuel, capped at 20 later in the frame.
		   owner.ener = owner.ener + 10;
			  if (owner.sound==0){
					owner.intros.stop();
					owner.blas.stop();
					owner.hit.stop();
					owner.lane.stop();
					owner.shoot.stop();
					owner.over.stop();
					owner.blas.play(1);}
		   // Unlike the enemy cases, every active road loses its cell at this row index.
		   if (owner.flaggt1 == 1) { owner.cell1x[owner.rowIdx] = owner.cell1x[owner.rowIdx] - 150; }
		   if (owner.flaggt2 == 1) { owner.cell2x[owner.rowIdx] = owner.cell2x[owner.rowIdx] - 150; }
		   if (owner.flaggt3 == 1) { owner.cell3x[owner.rowIdx] = owner.cell3x[owner.rowIdx] - 150; }  }

          // Enemy collision uses the same corner test with the Enemy image's size, and an enemy on
          // any of the three roads can trigger it.
          if (((owner.opp1x[owner.rowIdx] + owner.Enemy.getWidth() < owner.centx + owner.ship1.getWidth() / 2) && (owner.opp1x[owner.rowIdx] + owner.Enemy.getWidth() >owner.centx - owner.ship1.getWidth() / 2) && (owner.opp1y[owner.rowIdx] + owner.roadOffset1 > owner.centy - owner.ship1.getHeight() / 2) && (owner.opp1y[owner.rowIdx] + owner.roadOffset1 < owner.centy + owner.ship1.getHeight()/ 2)) ||
	      ((owner.opp1x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.opp1x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.opp1y[owner.rowIdx] + owner.roadOffset1 + owner.Enemy.getHeight() > owner.centy - owner.ship1.getHeight() / 2) && (owner.opp1y[owner.rowIdx] + owner.roadOffset1 + owner.Enemy.getHeight() <  owner.centy + owner.ship1.getHeight() / 2)) ||
             ((owner.opp1x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.opp1x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.opp1y[owner.rowIdx] + owner.roadOffset1 > owner.centy - owner.ship1.getHeight() / 2) && (owner.opp1y[owner.rowIdx] + owner.roadOffset1 <  owner.centy + owner.ship1.getHeight() / 2)) ||
             ((owner.opp1x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.opp1x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.opp1y[owner.rowIdx] + owner.roadOffset1 > owner.centy - owner.ship1.getHeight() / 2) && (owner.opp1y[owner.rowIdx] + owner.roadOffset1 <  owner.centy + owner.ship1.getHeight() / 2)) ||
             ((owner.opp2x[owner.rowIdx] + owner.Enemy.getWidth() < owner.centx + owner.ship1.getWidth() / 2) && (owner.opp2x[owner.rowIdx] + owner.Enemy.getWidth() >owner.centx - owner.ship1.getWidth() / 2) && (owner.opp2y[owner.rowIdx] + owner.roadOffset2 > owner.centy - owner.ship1.getHeight() / 2) && (owner.opp2y[owner.rowIdx] + owner.roadOffset2 < owner.centy + owner.ship1.getHeight()/ 2)) ||
             ((owner.opp2x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.opp2x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.opp2y[owner.rowIdx] + owner.roadOffset2 + owner.Enemy.getHeight() > owner.centy - owner.ship1.getHeight() / 2) && (owner.opp2y[owner.rowIdx] + owner.roadOffset2 + owner.Enemy.getHeight() <  owner.centy + owner.ship1.getHeight() / 2)) ||
             ((owner.opp2x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.opp2x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.opp2y[owner.rowIdx] + owner.roadOffset2 > owner.centy - owner.ship1.getHeight() / 2) && (owner.opp2y[owner.rowIdx] + owner.roadOffset2 <  owner.centy + owner.ship1.getHeight() / 2)) ||
             ((owner.opp2x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.opp2x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.opp2y[owner.rowIdx] + owner.roadOffset2 > owner.centy - owner.ship1.getHeight() / 2) && (owner.opp2y[owner.rowIdx] + owner.roadOffset2 <  owner.centy + owner.ship1.getHeight() / 2)) ||
             ((owner.opp3x[owner.rowIdx] + owner.Enemy.getWidth() < owner.centx + owner.ship1.getWidth() / 2) && (owner.opp3x[owner.rowIdx] + owner.Enemy.getWidth() >owner.centx - owner.ship1.getWidth() / 2) && (owner.opp3y[owner.rowIdx] + owner.roadOffset3 > owner.centy - owner.ship1.getHeight() / 2) && (owner.opp3y[owner.rowIdx] + owner.roadOffset3 < owner.centy + owner.ship1.getHeight()/ 2)) ||
             ((owner.opp3x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.opp3x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.opp3y[owner.rowIdx] + owner.roadOffset3 + owner.Enemy.getHeight() > owner.centy - owner.ship1.getHeight() / 2) && (owner.opp3y[owner.rowIdx] + owner.roadOffset3 + owner.Enemy.getHeight() <  owner.centy + owner.ship1.getHeight() / 2)) ||
             ((owner.opp3x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.opp3x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.opp3y[owner.rowIdx] + owner.roadOffset3 > owner.centy - owner.ship1.getHeight() / 2) && (owner.opp3y[owner.rowIdx] + owner.roadOffset3 <  owner.centy + owner.ship1.getHeight() / 2)) ||
             ((owner.opp3x[owner.rowIdx] < owner.centx + owner.ship1.getWidth() / 2) && (owner.opp3x[owner.rowIdx] > owner.centx - owner.ship1.getWidth() / 2) && (owner.opp3y[owner.rowIdx] + owner.roadOffset3 > owner.centy - owner.ship1.getHeight() / 2) && (owner.opp3y[owner.rowIdx] + owner.roadOffset3 <  owner.centy + owner.ship1.getHeight() / 2)))

		{ owner.flaggcoll =1;
		  if (owner.sound==0){
					owner.intros.stop();
					owner.blas.stop();
					owner.hit.stop();
					owner.lane.stop();
					owner.shoot.stop();
					owner.over.stop();
					owner.blas.play(1);}
			// The ship's position is kept for the explosion and the ship is moved to x 150, beyond
			// every road tile, so the platform test fails and, unless the start pad is up, the
			// fall follows.
			if (owner.flaggt3 == 1) {  owner.scolx = owner.shipx; owner.scoly = owner.shipy; owner.opp3x[owner.rowIdx] = owner.opp3x[owner.rowIdx] - 150; owner.shipx=150; }
			else if (owner.flaggt2 == 1) {owner.scolx = owner.shipx; owner.scoly = owner.shipy; owner.opp2x[owner.rowIdx] = owner.opp2x[owner.rowIdx] - 150; owner.shipx=150;}
			else if (owner.flaggt1 == 1) { owner.scolx = owner.shipx; owner.scoly = owner.shipy; owner.opp1x[owner.rowIdx] = owner.opp1x[owner.rowIdx] - 150;owner.shipx=150; }
		}

                }

				owner.rowIdx++;
	   }

  // For the first 35 counts of ct the start pad is drawn, moving with road 1, and the ship counts
  // as supported wherever it is.
  if (owner.ct < 35) {
      owner.flaggplat = 1;
      g.setColor(84, 55, 132);
      g.fillRect(37, owner.roadOffset1, 26, 20);
      g.fillRect(27, 20 + owner.roadOffset1, 46, 30);
      g.fillRect(0, 45 + owner.roadOffset1, 128, 30);
      } 

  // A supported ship skips this; otherwise it falls, downward draws one frame per call, and
  // downFrame advances on even gt ticks until it holds at 4.
  if ((owner.flaggplat == 1) && (owner.collFrame < 5)){}
  else{owner.flaggplat=2;

  if ((owner.flaggplat == 2) && (owner.downFrame<4)) { owner.downward(g, owner.downFrame); if (owner.gt % 2 == 0){ owner.downFrame++; } }
  else{owner.flaggplat=0; owner.downFrame=4;}
  if (owner.downFrame>4){owner.downFrame=0;owner.flaggplat=0;}
  // dt counts frames held at downFrame 4, and the respawn waits until it passes 5.
  if (owner.downFrame==4)
	  owner.dt++;
  else
	  owner.dt=0;
  // Respawn restarts the first road whose offset is mid-run, checking road 1, then 2, then 3, from
  // offset 0 with ct 0 so that the start pad returns; ship position, fuel, enemies and cells are
  // reset too.
  if ((owner.downFrame==4) && (owner.flaggplat==0) && (owner.dt>5)){
     if ((owner.roadOffset1> 0)&&(owner.roadOffset1<767)){owner.flaggt1=1; owner.ct=0;owner.roadOffset1= 0;}
	 else if ((owner.roadOffset2> 0) && (owner.roadOffset2<769)){owner.flaggt2=1; owner.ct=0; owner.roadOffset2= 0;}
	  else if ((owner.roadOffset3> 0) && (owner.roadOffset3<744))  { owner.flaggt3=1; owner.ct=0; owner.roadOffset3= 0;} 
     owner.downFrame=0; owner.collFrame=0; owner.flaggcoll=0; owner. shipx=37; owner.ener=20;owner.flaggsh=1;
      owner.resetIdx=0;
      while (owner.resetIdx<22){
  owner.opp1x[owner.resetIdx]=owner.oppd1x[owner.resetIdx];
  owner.opp2x[owner.resetIdx]=owner.oppd2x[owner.resetIdx];
  owner.opp3x[owner.resetIdx]=owner.oppd3x[owner.resetIdx];
  owner.cell1x[owner.resetIdx]=owner.celld1x[owner.resetIdx];
  owner.cell2x[owner.resetIdx]=owner.celld2x[owner.resetIdx];
  owner.cell3x[owner.resetIdx]=owner.celld3x[owner.resetIdx];
  owner.resetIdx++;
  }
  }
  }
	// Clears the platform flag for the next frame unless the ship is falling, so support must be
	// found again every frame.
	if (owner.flaggplat != 2)
	 owner.flaggplat = 0;
    
 // Road 1 moves 2 pixels a frame and is drawn until offset 831, when its last row has left the
 // band; once the offset passes 766 its last row has reached the top of the screen and road 2
 // starts.
 if (owner.flaggt1==1) {
	 owner.roadOffset1 = owner.roadOffset1+2; if (owner.roadOffset1< 831) {owner.rowIdx=0;
	 while  (owner.rowIdx<22)
     {
	 // Rows are drawn while their top lies between -38 and 65.
	 if ((owner.Road1y[owner.rowIdx] + owner.roadOffset1 > -38 ) && (owner.Road1y[owner.rowIdx] + owner.roadOffset1 < 65 ))
	 { g.drawImage(owner.RoadG,owner.Road1x[owner.rowIdx],owner.Road1y[owner.rowIdx] + owner.roadOffset1,Graphics.TOP | Graphics.LEFT);
		 g.drawImage(owner.RoadV,owner.Road2x[owner.rowIdx],owner.Road1y[owner.rowIdx] + owner.roadOffset1,Graphics.TOP | Graphics.LEFT);
		 g.drawImage(owner.RoadB,owner.Road3x[owner.rowIdx],owner.Road1y[owner.rowIdx] + owner.roadOffset1,Graphics.TOP | Graphics.LEFT);
		 g.drawImage(owner.Enemy,owner.opp1x[owner.rowIdx],owner.opp1y[owner.rowIdx] + owner.roadOffset1,Graphics.TOP | Graphics.LEFT);
		 g.drawImage(owner.pow,owner.cell1x[owner.rowIdx],owner.cell1y[owner.rowIdx] + owner.roadOffset1,Graphics.TOP | Graphics.LEFT);}
		owner.rowIdx++;
    } }
	 if (owner.rowIdx>=22) owner.rowIdx=0;
     if (owner.roadOffset1 > 766){owner.flaggt2=1;}
	}

  // Road 2 moves 3 pixels a frame; once it passes 766 it starts road 3.
  if (owner.flaggt2==1) {
	  owner.roadOffset2 = owner.roadOffset2+3;
	  if (owner.roadOffset2< 833){owner.rowIdx=0;
		while  (owner.rowIdx<22)  {
		if ((owner.Road4y[owner.rowIdx] + owner.roadOffset2 > -38) && (owner.Road4y[owner.rowIdx] + owner.roadOffset2 < 65 ))
		{  g.drawImage(owner.RoadB,owner.Road4x[owner.rowIdx],owner.Road4y[owner.rowIdx] + owner.roadOffset2,Graphics.TOP | Graphics.LEFT);
			g.drawImage(owner.RoadG,owner.Road5x[owner.rowIdx],owner.Road4y[owner.rowIdx] + owner.roadOffset2,Graphics.TOP | Graphics.LEFT);
			g.drawImage(owner.RoadV,owner.Road6x[owner.rowIdx],owner.Road4y[owner.rowIdx] + owner.roadOffset2,Graphics.TOP | Graphics.LEFT);
			g.drawImage(owner.pow,owner.cell2x[owner.rowIdx],owner.cell2y[owner.rowIdx] + owner.roadOffset2,Graphics.TOP | Graphics.LEFT);
			g.drawImage(owner.Enemy,owner.opp2x[owner.rowIdx],owner.opp2y[owner.rowIdx] + owner.roadOffset2,Graphics.TOP | Graphics.LEFT); }
		owner.rowIdx++;
   } }
	 if (owner.rowIdx>=22) owner.rowIdx=0;
     if (owner.roadOffset2 > 766){owner.flaggt3=1;}
	}
    
	  // Road 3 moves 4 pixels a frame. Between 730 and 740 it restarts road 2 from 0, which with
	  // steps of 4 happens at 732 and at 736, and past 900 road 3 stops and resets, so roads 2 and
	  // 3 follow each other over and over.
	  if (owner.flaggt3==1) {
		owner.roadOffset3 = owner.roadOffset3+4;
		  if (owner.roadOffset3< 809) {  owner.rowIdx=0;
		while  (owner.rowIdx<22) {
		if ((owner.Road7y[owner.rowIdx] + owner.roadOffset3 > -38) && (owner.Road7y[owner.rowIdx] + owner.roadOffset3 < 65 ))
		{  g.drawImage(owner.RoadG,owner.Road7x[owner.rowIdx],owner.Road7y[owner.rowIdx] + owner.roadOffset3,Graphics.TOP | Graphics.LEFT);
			g.drawImage(owner.RoadV,owner.Road8x[owner.rowIdx],owner.Road7y[owner.rowIdx] + owner.roadOffset3,Graphics.TOP | Graphics.LEFT);
		   g.drawImage(owner.pow,owner.cell3x[owner.rowIdx],owner.cell3y[owner.rowIdx] + owner.roadOffset3,Graphics.TOP | Graphics.LEFT);
		   g.drawImage(owner.Enemy,owner.opp3x[owner.rowIdx],owner.opp3y[owner.rowIdx] + owner.roadOffset3,Graphics.TOP | Graphics.LEFT); }
		owner.rowIdx++;   } }
	 if (owner.rowIdx>=22) owner.rowIdx=0;
         if ((owner.roadOffset3 > 730) && (owner.roadOffset3 < 740)){owner.flaggt2 = 1; owner.roadOffset2 = 0; owner.rowIdx=0;}
	  }

	  if ((owner.roadOffset3 > 900)){owner.flaggt3 = 0; owner.roadOffset3 = 0;}



  owner.ct++;
  // While Ready shows, ct rises by 2 per frame and the banner stops when a checked value is a
  // multiple of 25: from -20 the checked values are -19, -17 and so on, so it ends at 25, on the
  // 23rd frame.
  if (owner.flaggr == 1) {
      if (owner.ct % 25 == 0) {
	  owner.flaggr = 0;
      } else {
	  g.setColor(0, 0, 0);
	  if (owner.ct % 3 == 0) {
	      g.setColor(255, 255, 255);
	  } else {
	      g.setColor(255, 0, 0);
	  }
	  g.drawString(" Ready ", owner.screenW / 2, 55, Graphics.HCENTER | Graphics.TOP);
      }
      owner.ct++;
  }
  // Fuel drops by 2 whenever ct is a multiple of 20, so a full bar of 20 lasts 10 drops, about 200
  // frames or 16 s at one frame per 80 ms tick.
  if (owner.ct % 20 == 0) { owner.ener = owner.ener - 2; }
  // Holding FIRE relaunches the bullet each time it finishes; releasing FIRE does not stop a
  // bullet already in flight.
  if (owner.fire1==1) {owner.flaggfire=1;}
  // Bullets climb 5 pixels a frame and, once past the top, reset to y 40 and stop; from y 40 that
  // takes nine frames.
  if (owner.flaggfire==1)
      {owner.fire1y = owner.fire1y-5; if (owner.fire1y<0){owner.fire1y=40; owner.flaggfire=0;}
       g.drawImage(owner.bullet, owner.fire1x, owner.fire1y, Graphics.TOP | Graphics.LEFT); }
       
       	if (owner.flaggsh==1) {
	
       g.drawImage(owner.ship1, owner.shipx, owner.shipy, Graphics.TOP | Graphics.LEFT);
       }
       // Left and right move the ship 4 pixels a frame, kept between 0 and the screen width minus
       // the ship width; right wins if both keys are held.
       if (owner.righ==1){
	       owner.shipx=owner.shipx+4; 
	       if (owner.shipx>owner.screenW-owner.ship1.getWidth()){
		       owner.shipx=owner.screenW-owner.ship1.getWidth();}}
	   else if (owner.lef==1){
	       owner.shipx=owner.shipx-4;
	       if (owner.shipx<0){
		       owner.shipx=0;}}
	       
		   // The jump images run while upFrame is below 5, advancing on even gt ticks; at 5 the
		   // jump stops until UP is pressed again.
		   if (owner.up==1){
		      if (owner.upFrame<5){
			owner.upward(g, owner.upFrame);
        		if (owner.gt % 2 == 0){ owner.upFrame++; } }
		  }



		// Effects play only while the ship is not falling; each counter runs from 0 to 4, one
		// image per call, then resets with its flag. The explosion advances every frame, the fuel
		// flash only on even gt ticks.
		if ((owner.flaggexp == 1) && (owner.downFrame == 0)) {if (owner.expFrame<5){owner.explosion(g, owner.expx, owner.expy, owner.expFrame); owner.expFrame++;}
		else{owner.flaggexp = 0; owner.expFrame=0;}}

  if ((owner.flaggpow == 1) && (owner.downFrame == 0)) {if (owner.powFrame < 5) {owner.power(g,owner.powFrame); if (owner.gt % 2 == 0){ owner.powFrame++; }}
  else{owner.flaggpow = 0; owner.powFrame=0;}}

  if ((owner.flaggcoll == 1) && (owner.downFrame == 0)) {if (owner.collFrame<5) {owner. explosion(g, owner.scolx, owner.scoly, owner.collFrame); owner.collFrame++;}
  else{owner.flaggcoll = 0; owner.collFrame=0; }}

  // Fuel is clamped to 0 to 20 because the bar below fills ener pixels inside a 20-pixel box.
  if (owner.ener>=20) {owner.ener=20;}
  else if (owner.ener<0){owner.ener=0;}

  g.setColor(255, 180, 0);
  g.drawRect(5, 57, 20, 5);
  g.setColor(255, 255, 255);
  g.fillRect(5, 57, 20, 5);
  g.setColor(255, 0, 0);
  g.fillRect(5, 57, owner.ener, 5);
  // A collision costs one life, on the single frame when collFrame is 4. A fall also costs one:
  // downFrame reaches 3 on an even tick and the next even tick moves it to 4, so that test is met
  // once per fall. An empty fuel bar costs lives as well.
  if ((owner.ener<=0)||(owner.collFrame==4)||((owner.downFrame==3)&&(owner.gt % 2==0))){owner.lives = owner.lives-1; }
  
  // Distance grows by each active road's current offset every frame, so it speeds up as a road
  // scrolls. Example: road 1 alone at offset 500 adds 500 a frame, one kilometre every two frames.
  if(owner.flaggt1==1){owner.dist=owner.dist+owner.roadOffset1;}
  if(owner.flaggt2==1){owner.dist=owner.dist+owner.roadOffset2;}
  if(owner.flaggt3==1){owner.dist=owner.dist+owner.roadOffset3;}
  owner.dist1=owner.dist/1000;

  // End switches to the game-over screen, whose constructor sets state 15, so FieldMover stops
  // calling this canvas's scroll.
  if (owner.lives <=0) { owner.gameend=1; owner.End();if (owner.sound==0){
				owner.intros.stop();
				owner.blas.stop();
				owner.hit.stop();
				owner.lane.stop();
				owner.shoot.stop();
				owner.over.play(1);}}
	owner.gamePaint++;
	if(owner.gamePaint >= 2 )
		owner.gamePaint = 2;
    }
    else {
		if(owner.checkPause) {
		    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.setColor(0x00, 0x00, 0x00);
        g.fillRect(0, owner.screenH/2 - 5, owner.screenW, 10);
        g.setColor(0xffffff);
		g.drawString("PAUSED", owner.screenW /2, owner.screenH/2-5, Graphics.HCENTER | Graphics.TOP);
		}
		}
     }

	   /**
	    * Keys only set flags that the next paint acts on; while the game is paused only the soft
	    * keys do anything.
	    */
	   public void keyPressed(int keyCode) {
	  int gameAction = getGameAction(keyCode);
		  switch (gameAction) {
	      case Canvas.UP://up
		  if(!owner.checkPause)
		  {
			  owner.up = 1;
			// A new jump starts only after the previous one has finished at upFrame 5.
			if (owner.upFrame > 4){owner.upFrame=0;}
	      }
		  break;
	      case Canvas.LEFT: //left
			if(!owner.checkPause)
			{
			owner.lef = 1;
			if (owner.sound==0){
					owner.intros.stop();
					owner.blas.stop();
					owner.hit.stop();
					owner.lane.stop();
					owner.shoot.stop();
					owner.over.stop();
					owner.lane.play(1);}
		}
		break;
	    case Canvas.RIGHT: //right

			if(!owner.checkPause)
			{
			 owner.righ = 1;
				if (owner.sound==0){
					owner.intros.stop();
					owner.blas.stop();
					owner.hit.stop();
					owner.lane.stop();
					owner.shoot.stop();
					owner.over.stop();
					owner.lane.play(1);}
			}
		break;
	    case Canvas.FIRE:
			if(!owner.checkPause)
			{
			// No shot while falling; the bullet leaves from the ship's horizontal centre.
			if (owner.downFrame==0)
			  {
			    owner.fire1=1; owner.fire1x=owner.shipx + owner.ship1.getWidth() / 2;
			if (owner.sound==0){
					owner.intros.stop();
					owner.blas.stop();
					owner.hit.stop();
					owner.lane.stop();
					owner.shoot.stop();
					owner.over.stop();
					owner.shoot.play(1);}
		}
	      }
		break;
       default:
	   // The left soft key returns to the menu with the game state kept, where game 1 makes the
	   // first item read Continue2play.
	   if(keyCode == -6)//left select
	   {
		 if(!owner.checkPause)
	     {
			 owner.gamePaint =0;
			 owner.state = 2; owner.display.setCurrent(owner.intro);
			 }
		 }
		// The right soft key toggles the pause, and the repaint draws with the new setting.
		if(keyCode == -7)//right select - pause application
	   {
		  owner.checkPause = !owner.checkPause;
		  repaint();
	   }
	   break;
		  }
	 }

	 /**
	  * UP ends the jump only if released at upFrame 4; otherwise up stays 1 and the jump runs on
	  * to upFrame 5, after which it has no effect until UP is pressed again.
	  */
	 public void keyReleased(int keyCode) {
	  int gameAction = getGameAction(keyCode);
		  switch (gameAction) {
	    case Canvas.UP://up
		if (!owner.checkPause)
		{
		    if (owner.upFrame==4){owner.up=0;}
      }
		break;
	    case Canvas.LEFT: //left
			if(!owner.checkPause)
			{
			owner.lef = 0;}
		break;
	    case Canvas.RIGHT: //right
			if(!owner.checkPause)
			{
			 owner.righ = 0;}
		break;
	     case Canvas.FIRE:
			 if(!owner.checkPause)
			 {
			 owner.fire1=0;
		 }
		break;
 	    }
	 }
		    /**
		     * Called each tick in state 10: it repaints for the next frame or, when the canvas is
		     * not shown after having painted at least twice, sets the pause so the game waits for
		     * the player to return.
		     */
		    public void scroll() {

			if (!owner.gameCanvas.isShown() && owner.gamePaint == 2) // game canvas no longer in foreground
            owner.checkPause = true;
			else
			repaint();
        }
    }

/**
 * Timer task that sends each tick to one screen by state: 10 the game, 11 online submission, 12
 * online scores, and any other state to Intro.scroll.
 */
static class FieldMover extends TimerTask {
        private final Galactica_N30 owner;

	FieldMover(Galactica_N30 midlet) {
		owner = midlet;
	}

        public void run() {
            if(owner.state == 10)
            {
                owner.gameCanvas.scroll();
            }
	    else if(owner.state == 11)
            {
                owner.subPts.scroll();
            }
            else if(owner.state == 12)
            {
                owner.shwScr.scroll();
            } else {

                owner.intro.scroll();
	    } }}



/**
 * Canvas used only as a hand-off: Intro shows it and calls showPage, which replaces it with a new
 * Form for the current state, and commandAction handles that Form's commands.
 */
public static class Text extends Canvas implements CommandListener{
	private final Galactica_N30 owner;

    public Text(Galactica_N30 midlet) {
		owner = midlet;
    }
    public void paint(Graphics g) {
    }

/**
 * Each call builds a new Form: states 3, 4 and 7 get plain text with Back, and states 6 and 13 ask
 * a question with Continue and Menu; any other state shows nothing.
 */
public void showPage(){
  if (owner.state==3){
  Form game2play=new Form("Game2play");
	game2play.append("Manoeuvre through different lanes as you fly your Spaceship to new distances on an interstellar highway. Be sure to collect fuel cells to power your ship and shoot Enemy spaceships that may lie on your path. ");
	game2play.addCommand(owner.cmBack);
	owner.display.setCurrent(game2play);
	game2play.setCommandListener(this); }

  else if (owner.state==4){
	  Form how2play=new Form("How2play");
	  how2play.addCommand(owner.cmBack);
	  how2play.append("Press 4 to move your spaceship left. Press 6 to move your Spaceship right. Press 5 to shoot the Enemy spaceships that come along the way. Press 2 to jump over gaps in the highway. Collect fuel cells as you go along to prevent your ship from stalling.");
	  owner.display.setCurrent(how2play);
	  how2play.setCommandListener(this); }

  else if (owner.state==7){
  Form about=new Form("About");
	about.addCommand(owner.cmBack);
	about.append("Copyright \u00a9 Starlane Games Ltd. For any enquiries, send an email to games@starlane.example. Visit us at www.starlane.example");
	owner.display.setCurrent(about);
	about.setCommandListener(this);
	}

   else if (owner.state==6){
		Form hall=new Form("Hall of Fame");
		hall.addCommand(owner.cmYes);
		hall.addCommand(owner.cmNo);
		hall.append("Top 10 Scores Downloading data may take some time. This functionality is available only with compatible handsets & operator networks.");
		owner.display.setCurrent(hall);
		hall.setCommandListener(this);
        }
  else if (owner.state==13){
		Form point=new Form("Submit Points");
		point.addCommand(owner.cmYes);
		point.addCommand(owner.cmNo);
		point.append("Wanna compete with other gamers? Submit your score now... This functionality is available  only with compatible handsets & operator networks.");
		owner.display.setCurrent(point);
		point.setCommandListener(this);
		}

}
	/**
	 * Both question forms share cmYes and cmNo, so the state number tells which question was
	 * answered.
	 */
	public void commandAction(Command cb,Displayable d){

		if (cb==owner.cmBack){
			owner.state=2;
			owner.display.setCurrent(owner.intro);
		}

			// Continue on the Hall of Fame question starts the online fetch through ShowScore in
			// state 12; on the submit question it opens name entry and marks the score for online
			// submission.
			if (cb==owner.cmYes){
			if (owner.state == 6){
			owner.shwScr = new ShowScore(owner);
			owner.shwScr.cnt = 1;
			 owner.display.setCurrent(owner.shwScr);
			owner.state = 12;
			}else if (owner.state == 13){
				   owner.enterName = new Entername(owner);
				  owner.display.setCurrent(owner.enterName);
				  owner.submitOnline=true;
				  
				  }}

              if (cb==owner.cmNo){
              if (owner.state == 6){
			  owner.state =2;owner.fire = 0;
			    owner.display.setCurrent(owner.intro);
		    }
		   // Menu on the submit question saves locally only, and asks for a name only when the
		   // result beats at least one of the five visible scores. Example: with a top five of 50,
		   // 40, 30, 20, 10, a run of 10 goes to the menu and a run of 11 asks for a name.
		   if (owner.state == 13){
			  owner.submitOnline=false;
			   owner.scores[5]=owner.dist1;
				if((owner.dist1 <= owner.scores[0])&&(owner.dist1 <= owner.scores[1])&&(owner.dist1 <= owner.scores[2])&&(owner.dist1 <= owner.scores[3])&&(owner.dist1 <= owner.scores[4]))
					{
						owner.state =2;
						owner.display.setCurrent(owner.intro);
						
					}
					else
					{
						 owner.enterName = new Entername(owner);
						  owner.display.setCurrent(owner.enterName);
					}
   }
}

}
}
	  /**
	   * One canvas for the splash, the animated title and the menu, driven by state; in some
	   * states paint hands over to the Text forms or to the game canvas instead of drawing.
	   */
	  public static class Intro extends FullCanvas {
		  private final Galactica_N30 owner;

	  /**
	   * Places the title ship off screen, up and to the left, where state 1 starts moving it.
	   */
	  public Intro(Galactica_N30 midlet) {
		  owner = midlet;
		  owner.inspx = -75;
		  owner.inspy = -30;
		  owner.intcont = 0;
          }


	  public void paint(Graphics g) {
		  DirectGraphics dg = DirectUtils.getDirectGraphics(g);


	      // count rises on every paint in every state, but only state 0 reads it.
	      owner.count++;

		  if (owner.state == 0) {


			  g.setColor(255, 0, 0);
			  g.fillRect(0, 0, owner.screenW, owner.screenH);
			  g.setColor(0, 0, 0);
			  // Progress bar of 5 pixels per paint inside an 85-pixel frame (5 + 16 * 5); after
			  // the 17th paint the title state begins and the intro tune plays.
			  g.fillRect(5, 55, owner.count * 5, 5);
			  g.setColor(255, 180, 0);
			  g.drawRect(5, 55, 5 + 16 * 5, 5);
			  g.setColor(16777215);
			  g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			  g.drawString("Brought to you by", owner.screenW / 2, 20, Graphics.HCENTER | Graphics.TOP);
			  g.drawString("Starlane Games", owner.screenW / 2,35, Graphics.HCENTER | Graphics.TOP);

			  if (owner.count > 16) {
				  owner.state = 1;
				  owner.count = 0;
					 owner.introReady=0;
				   	  if (owner.sound==0){
					owner.intros.stop();
						owner.lane.stop();
					owner.shoot.stop();
					owner.over.stop();
					owner.blas.stop();owner.hit.stop();
				  }
					 owner.intros.play(1);
			  }

		  }
		   else if (owner.state == 1) {

		owner.introcnt++;
		owner.intcont++;
		if (owner.intcont>15){owner.intcont=15;}
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, owner.screenW, owner.screenH);
		g.drawImage(owner.introRoad, 0, 0, Graphics.TOP | Graphics.LEFT);
		// The ship moves 8 right and 4 down per frame until its x passes 5, then rests at 5, 10;
		// from -75 that happens on the 11th frame.
		owner.inspx=owner.inspx+8; owner.inspy=owner.inspy+4;
		if (owner.inspx>5) {owner.inspx=5; owner.inspy=10;}
		g.drawImage(owner.introship, owner.inspx, owner.inspy, Graphics.TOP | Graphics.LEFT);
		// The title image appears once intcont, capped at 15, has counted 15 frames.
		if ( owner.intcont>=15) {g.drawImage(owner.imgintro, 1, 2, Graphics.TOP | Graphics.LEFT);}
			  
		g.setColor(16763904);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString("Press 5", owner.screenW/2, owner.screenH-13, Graphics.HCENTER | Graphics.TOP);
		owner.introcnt++;
		if ( owner.introcnt > 10) {owner.introcnt = 0;}
			   	// introReady 5 tells Intro.scroll that the next FIRE should open the menu.
			   	owner.introReady=5;   
		 } 

		  else if (owner.state == 2) {
			  g.setColor(0, 0, 0);
		  g.fillRect(0, 0, owner.screenW, owner.screenH);
		  g.drawImage(owner.introRoad, 0, 36, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(owner.imgintro, 1, 10, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(owner.imgmenu, 0, 44, Graphics.TOP | Graphics.LEFT);
			  g.setColor(0x00FF00);
			  int yPosition = 50;
			  g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			  // Each arrow is a coloured triangle drawn over a slightly larger black one; both are
			  // hidden on ticks where mt is a multiple of 6, and a menu move resets mt to 0.
			  if (owner.mt % 6 != 0) {
				  dg.fillTriangle(7, yPosition + 3, 14,
				  yPosition - 1, 14, yPosition + 7, 0xff000000);
				  dg.fillTriangle(89, yPosition + 3, 82,
				  yPosition - 1, 82, yPosition + 7, 0xff000000);

				  dg.fillTriangle(8, yPosition + 3, 13,
				  yPosition, 13, yPosition + 6, 0xff787ca0);
				  dg.fillTriangle(88, yPosition + 3, 83,
						  yPosition, 83, yPosition + 6, 0xff787ca0);
			  }
				// The first item's label follows the game's status: Play Again after a game over,
				// Continue2play after a game was left from the menu, Start2play otherwise.
				if (owner.no==1) {
					if(owner.gameend == 1)
					g.drawString("Play Again", owner.screenW /2, yPosition, Graphics.HCENTER | Graphics.TOP);
					else if(owner.game == 1)
					g.drawString("Continue2play", owner.screenW /2, yPosition, Graphics.HCENTER | Graphics.TOP);
					else
					g.drawString("Start2play", owner.screenW /2, yPosition, Graphics.HCENTER | Graphics.TOP);}
				else if (owner.no==2)
					g.drawString("Game2play", owner.screenW /2, yPosition, Graphics.HCENTER | Graphics.TOP);
				else if (owner.no==3)
					g.drawString("How2play", owner.screenW /2, yPosition, Graphics.HCENTER | Graphics.TOP);
				else if (owner.no==4)
				{

					// sound 0 means on.
					if(owner.sound==0)
					g.drawString("Sound(on)", owner.screenW /2, yPosition, Graphics.HCENTER | Graphics.TOP);
					else
					g.drawString("Sound(off)", owner.screenW /2, yPosition, Graphics.HCENTER | Graphics.TOP);

				}
				else if (owner.no==5)
					g.drawString("Top Score", owner.screenW /2, yPosition, Graphics.HCENTER | Graphics.TOP);
				else if (owner.no==6)
					{owner.shwScr = null;
					g.drawString("Hall of Fame", owner.screenW /2, yPosition, Graphics.HCENTER | Graphics.TOP);}
				else if (owner.no==7)
					g.drawString("About", owner.screenW /2, yPosition, Graphics.HCENTER | Graphics.TOP);
				else if (owner.no==8)
					g.drawString("Exit", owner.screenW /2, yPosition, Graphics.HCENTER | Graphics.TOP);

			} else if (owner.state == 3) {
				owner.display.setCurrent(owner.txt);
				owner.txt.showPage();
			} else if (owner.state==4){
				owner.display.setCurrent(owner.txt);
				owner.txt.showPage();

		} else if (owner.state==5){
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, owner.screenW, owner.screenH);

				g.setColor(0x00FF00);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

				// Shows the first five slots only; slot 5 is the spare used by Entername and by
				// the no-name check.
				for (int i = 0; i < owner.scores.length-1; i++) {
					g.drawString(owner.names[i], 2, 10+i*10, Graphics.TOP | Graphics.LEFT);
					g.drawString("" + owner.scores[i], 52, 10+i*10, Graphics.TOP | Graphics.LEFT);
				}
        }
		else if (owner.state==6){
				owner.display.setCurrent(owner.txt);
				owner.txt.showPage();

		} else if (owner.state==7){
		        owner.display.setCurrent(owner.txt);
				owner.txt.showPage();

		} else if  (owner.state==8){
                // The Exit item ends the MIDlet from inside paint.
                owner.destroyApp(false);
                owner.notifyDestroyed();
                
              } else if(owner.state==10){
        		// Starting or resuming: after a game over PlayAgain resets the field first,
        		// otherwise the game continues where it was left.
        		owner.gamePaint = 0;
				if (owner.gameend == 1){
				owner.PlayAgain();
				owner.gameend = 0;
				}
			    owner.display.setCurrent(owner.gameCanvas);
			}
			else if (owner.state == 13) {
			   owner.display.setCurrent(owner.txt);
			   owner.txt.showPage();

		  }

	}
	      /**
	       * Runs each tick in every state except 10, 11 and 12: it applies a latched FIRE to the
	       * current state and menu item, then repaints; each branch clears fire, so one press
	       * makes one move.
	       */
	      public void scroll() {
		  // From the animated title any FIRE opens the menu; from the menu, item 1 plays, items 2,
		  // 3, 5, 6 and 7 open their pages, item 4 toggles sound and item 8 exits.
		  if ((owner.fire==1) && (owner.introReady==5)){
			owner.state=2; owner.introReady=0; owner.fire=0;}
		 else if ((owner.fire==1) && (owner.state==2) && (owner.no==1))
			{owner.state=10;owner.fire=0;
			}
		 else if ((owner.fire==1) && (owner.state==2) && (owner.no==2))
			{owner.state=3;owner.fire=0;}
		 else if ((owner.fire==1) && (owner.state==3) && (owner.no==2))
			{owner.state=2;owner.fire=0;}
		 else if ((owner.fire==1) && (owner.state==2) && (owner.no==3))
			{owner.state=4;owner.fire=0;}
		 else if ((owner.fire==1) && (owner.state==4) && (owner.no==3))
			{owner.state=2;owner.fire=0;}
		else if ((owner.fire==1) && (owner.state==2) && (owner.no==4) && (owner.sound==0))
			{owner.sound=1;owner.fire=0;}
		else if ((owner.fire==1) && (owner.state==2) && (owner.no==4) && (owner.sound==1))
			{owner.sound=0;owner.fire=0;}
		else if ((owner.fire==1) && (owner.state==2) && (owner.no==5))
			{owner.state=5;owner.fire=0;}
		else if ((owner.fire==1) && (owner.state==5) && (owner.no==5))
            {owner.state=2;owner.fire=0;}
		else if ((owner.fire==1) && (owner.state==2) && (owner.no==6))
			{owner.state=6;owner.fire=0;}
		else if ((owner.fire==1) && (owner.state==6) && (owner.no==6))
			{owner.state=2;owner.fire=0;}
		else if ((owner.fire==1) && (owner.state==2) && (owner.no==7))
			{owner.state=7;owner.fire=0;}
		else if ((owner.fire==1) && (owner.state==6) && (owner.no==7))
			{owner.state=2;owner.fire=0;}
		else if ((owner.fire==1) && (owner.state==2) && (owner.no==8))
			{owner.state=8;owner.fire=0;}
		 else if ((owner.fire==1) && (owner.state==7) && (owner.no==7))
			{owner.state=2;owner.fire=0;}
			repaint();

		// mt counts ticks for the menu arrows' blink.
		owner.mt=owner.mt+1;

        }



	  /**
	   * LEFT and RIGHT step through menu items 1 to 8 with wrap-around, and only on the menu; FIRE
	   * is latched for scroll.
	   */
	  public void keyPressed(int keyCode) {
		  int gameAction = getGameAction(keyCode);
		  switch (gameAction) {
	    case Canvas.LEFT: //left
		if (owner.state==2){
				  owner.no--;
				if (owner.no < 1) {owner.no = 8;}
				owner.mt=0; }
		break;
	    case Canvas.RIGHT: //right
			if (owner.state==2){
				  owner.no++;
				if (owner.no > 8) {owner.no = 1;}
				owner.mt=0; }
		break;
	    case Canvas.FIRE:
			// Latched until scroll acts on it.
			if (owner.fire==0)
			owner.fire =1;
		break;
			  default:
		  // While state is 13, the soft keys answer the submit question as Continue (-6) and Menu
		  // (-7) do in Text.
		  if(keyCode == -6)
		  {
			  if(owner.state == 13)
		 {
				   owner.enterName = new Entername(owner);
				  owner.display.setCurrent(owner.enterName);
				  owner.submitOnline=true;
				  }

				  
		 }else if(keyCode == -7)
		 {
			 if(owner.state == 13)
		 {
				  owner.submitOnline=false;
			   owner.scores[5]=owner.dist1;
				// Same rule as Menu in Text.commandAction: only a result above at least one
				// visible score asks for a name.
				if((owner.dist1 <= owner.scores[0])&&(owner.dist1 <= owner.scores[1])&&(owner.dist1 <= owner.scores[2])&&(owner.dist1 <= owner.scores[3])&&(owner.dist1 <= owner.scores[4]))
					{
						owner.state =2;
						owner.display.setCurrent(owner.intro);
					}
					else
					{
						 owner.enterName = new Entername(owner);
						  owner.display.setCurrent(owner.enterName);
					}				   
				 }
		 }else if (keyCode == -6)
		 {
					if (owner.fire==0)
					owner.fire =1;
		 }	  }	}
	  }
}
