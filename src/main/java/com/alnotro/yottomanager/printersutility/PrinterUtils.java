package com.alnotro.yottomanager.printersutility;

public class PrinterUtils {

    public static final int PAGE_WIDTH_THREE_INCH = 40;
    public static final int PAGE_WIDTH_TWO_INCH = 32;

    /**
     * A zero or negative count adds nothing.
     */
    public static String paddingLeft(String input, int count) {
        String pad = "";
        for (int i = 0; i < count; i++) {
            pad += " ";
        }
        return pad + input;
    }

    public static String paddingRight(String input, int count) {
        String pad = "";
        for (int i = 0; i < count; i++) {
            pad += " ";
        }
        return input + pad;
    }

    /**
     * The pad is width/2 - length/2 + 2. For width 32 and a 10-character input that is 13 spaces.
     * Longer input is cut into width-sized lines, and only the last one is centred.
     */
    public static String paddingCenter(String input, int count_string_per_line) {
        String ret = "";
        if (input.length() > count_string_per_line) {
            ret = String.format("%s\n", input.substring(0, count_string_per_line));
            String rem = input.substring(count_string_per_line, input.length());
            if (rem.length() > count_string_per_line) {
                ret += paddingCenter(rem, count_string_per_line);
            } else {
                ret += paddingLeft(rem, count_string_per_line / 2 - rem.length() / 2 + 2);
            }
        } else if (input.length() < count_string_per_line) {
            ret = paddingLeft(input, count_string_per_line / 2 - input.length() / 2 + 2);
        } else if (input.length() == count_string_per_line) {
            // The two spaces match the +2 offset used by the other branches.
            ret = "  " + input;
        }
        return ret;
    }

    // Build a string of the given number of spaces
    public static String putSpace(int space) {
        String strSpace = "";
        for (int i = 0; i < space; i++) {
            strSpace += " ";
        }
        return strSpace;
    }

    // Draw a dashed line, four dashes per step
    public static String drawLine(int SPACE) {
        String strLine = "";
        // Integer division rounds down, so 30 gives 7 groups, or 28 dashes.
        for (int i = 0; i < SPACE / 4; i++) {
            strLine += "----";
        }
        return strLine;
    }

    // Build a string of the given number of "*"
    public static String putStar(int count) {
        String star = "";
        for (int i = 0; i < count; i++) {
            star += "*";
        }
        return star;
    }

    // Generate Bold Font
    public static byte[] printBold() {
        return new byte[]{0x1B, 0x47, 1};
    }

    // Generate Font Size
    public static byte[] fontSize() {
        return new byte[]{0x1B, 0x21, 0x04};
    }

    // Generate FontSize Width
    public static byte[] fontSizeWidth() {
        return new byte[]{0x1B, 0x21, 0x04};
    }

    // Generate FontSize Width and Height
    public static byte[] fontSizeWH() {
        return new byte[]{0x1B, 0x21, 0x30};
    }

    /**
     * Wraps at the last space at or before offset + length by turning it into '\n'. It stops when
     * the rest fits or no space is found, so a long word stays unbroken. For example, "aaa bbb
     * ccc" with length 5 gives "aaa\nbbb\nccc".
     */
    public static String formatString(String text, int length) {
        StringBuilder sb = new StringBuilder(text);
        int offset = 0;

        while (true) {
            int end = offset + length;
            if (end >= sb.length()) {
                break;
            }

            // Find the last space character in the current section
            int spaceIndex = sb.lastIndexOf(" ", end);

            if (spaceIndex == -1 || spaceIndex < offset) {
                // If no space is found, stop without adding a line separator
                break;
            }

            // Replace the space with a line separator
            sb.replace(spaceIndex, spaceIndex + 1, "\n");

            // Update the offset for the next section
            offset = spaceIndex;
        }

        return sb.toString();
    }
}
