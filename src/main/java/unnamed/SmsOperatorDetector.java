/*
 * Returns the index of the first prefix group with an entry that starts the
 * wireless.messaging.sms.smsc property, scanning groups in order. A missing property or no match
 * gives 0, the same as a match in the first group.
 */
package unnamed;

public final class SmsOperatorDetector {
    private static String[][] operatorPrefixes = {
        {"+8490", "+8493", "+84120", "+84121", "+84122", "+84124", "+84126", "+84128"},
        {"+8491", "+8494", "+84123", "+84125", "+84127"},
        {"+8496", "+8497", "+8498", "+84168", "+84169", "+84165", "+84166", "+84167"},
        {"+8492", "+84188"},
        {"+84199", "+8499"},
        {"+8495"}
    };

    public static int detectOperator() {
        String smsc = System.getProperty("wireless.messaging.sms.smsc");
        if (smsc == null) return 0;

        for (int i = 0; i < operatorPrefixes.length; i++) {
            for (int j = 0; j < operatorPrefixes[i].length; j++) {
                if (smsc.startsWith(operatorPrefixes[i][j])) {
                    return i;
                }
            }
        }
        return 0;
    }
}
