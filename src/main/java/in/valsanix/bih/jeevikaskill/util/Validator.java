/*
 * Checks that a string is an Aadhaar number, using a regular expression for its shape and a
 * Verhoeff checksum over its digits.
 */
package in.valsanix.bih.jeevikaskill.util;

public class Validator {

    // Verhoeff check-digit tables: multiplication and permutation.
    private static final int[][] D = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 2, 3, 4, 0, 6, 7, 8, 9, 5},
            {2, 3, 4, 0, 1, 7, 8, 9, 5, 6}, {3, 4, 0, 1, 2, 8, 9, 5, 6, 7},
            {4, 0, 1, 2, 3, 9, 5, 6, 7, 8}, {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2}, {7, 6, 5, 9, 8, 2, 1, 0, 4, 3},
            {8, 7, 6, 5, 9, 3, 2, 1, 0, 4}, {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};
    private static final int[][] P = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 5, 7, 6, 2, 8, 3, 0, 9, 4},
            {5, 8, 0, 3, 7, 9, 6, 1, 4, 2}, {8, 9, 1, 6, 0, 4, 3, 5, 2, 7},
            {9, 4, 5, 3, 1, 2, 6, 8, 7, 0}, {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5}, {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};

    // An Aadhaar number has 12 digits, does not start with 0 or 1, and ends in a Verhoeff check digit.
    public static boolean validateAadharNumber(String aadharNumber) {
        // matches needs the whole string to fit, so spaces, dashes or 11 or 13 digits all return
        // false before any table lookup.
        if (aadharNumber == null || !aadharNumber.matches("[2-9][0-9]{11}")) {
            return false;
        }
        int c = 0;
        for (int i = 0; i < aadharNumber.length(); i++) {
            // Digits are read from the right, so the check digit takes position 0.
            int digit = aadharNumber.charAt(aadharNumber.length() - 1 - i) - '0';
            // P has eight rows, so positions repeat every eight; of the twelve positions 0 to 11,
            // positions 8 to 11 reuse rows 0 to 3.
            c = D[c][P[i % 8][digit]];
        }
        // A correct check digit brings the running value back to 0; any other end value rejects
        // the number.
        return c == 0;
    }
}
