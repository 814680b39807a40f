import javax.microedition.rms.RecordStore;

/**
 * Saves and loads the high scores
 */
public final class ScoreStore {
    // The number of stored scores
    public static int recordCount = 9;

    // Save the High Score
    public static final void saveScores(int[] scores) {
        // Scores are stored as one text like "30,20,10"; loadScores expects exactly recordCount
        // values.
        StringBuffer sb = new StringBuffer();
        // Join the scores into one comma-separated text
        for (int i = 0; i < scores.length; i++) {
            sb.append(scores[i]);
            if (i != scores.length - 1) {
                sb.append(',');
            }
        }
        // 写入记录
        String theScore = sb.toString();
        try {
            // 打开记录
            RecordStore rs = RecordStore.openRecordStore("Record", true);
            // Only digits, minus signs and commas go in, so the default encoding keeps them
            // intact.
            byte[] b = theScore.getBytes();
            // Add the first record, or overwrite record 1 if it exists
            if (rs.getNumRecords() == 0) {
                // 添加记录
                rs.addRecord(b, 0, b.length);
            } else {
                // 修改记录
                rs.setRecord(1, b, 0, b.length);
            }
            // Close the store
            rs.closeRecordStore();
        } catch (Exception ex) {
            // If saving fails, any earlier record stays as it was.
            ex.printStackTrace();
        }
    }

    /*
    Method name: hasRecords()
    preconditions: No
    Effect: Determine whether there is High Score
    Return value: Boolean type
    Exceptions: No
    Other remarks: No
    */
    public static final boolean hasRecords() {
        boolean has = false;
        try {
            // Names of the existing record stores, or null if none
            String[] names = RecordStore.listRecordStores();
            // listRecordStores returns null when this MIDlet owns no stores.
            if (names == null || names.length == 0) {
                // 空记录或数组为空
                return false;
            }
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals("Record")) {
                    has = true;
                }
            }
        } catch (Exception ex) {
            has = false;
        }
        return has;
    }

    /*
    Method name: loadScores()
    preconditions: No
    Role: Loads the High Score record and converts it into an array
    Return value: integer array
    Exceptions: No
    Other remarks: No
    */
    public static final int[] loadScores() {
        String record = "";
        try {
            RecordStore rs = RecordStore.openRecordStore("Record", false);
            // If the store is missing or does not hold exactly one record, record stays empty and
            // parseInt below throws NumberFormatException, so call hasRecords first.
            if (rs.getNumRecords() == 1) {
                // 从记录集得到全部数据
                record = new String(rs.getRecord(1));
            }
            // Close the store
            rs.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // 开始截取分数
        int indexComma = 0;
        int indexLast = 0;
        int[] result = new int[recordCount];
        // 分解字符串
        for (int i = 0; i < result.length; i++) {
            // For "30,20,10" with three values: "30" ends at the comma at 2, "20" at 5, and the
            // last is taken to the end, giving "10".
            indexComma = record.indexOf(",", indexComma);
            String tmp = null;
            if (i == result.length - 1) {
                tmp = record.substring(indexLast, record.length());
            } else {
                tmp = record.substring(indexLast, indexComma);
            }
            result[i] = Integer.parseInt(tmp);
            indexComma++;
            indexLast = indexComma;
        }
        return result;
    }
}
