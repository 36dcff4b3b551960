import javax.microedition.rms.RecordStore;

/**
 * Keeps the top-score string that Entername writes and restoreScores parses, as record 1 of a store
 * of its own, so it outlives a restart.
 */
public class SaveGame {
    static final String STORE = "SaveGame";

    /** Returns the saved string, or null when nothing has been saved or the store can't be read. */
    public static String getGameData() {
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            try {
                return rs.getNumRecords() == 0 ? null : new String(rs.getRecord(1), "UTF-8");
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveGame(String data) {
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            try {
                byte[] bytes = data.getBytes("UTF-8");
                if (rs.getNumRecords() == 0) {
                    rs.addRecord(bytes, 0, bytes.length);
                } else {
                    rs.setRecord(1, bytes, 0, bytes.length);
                }
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
