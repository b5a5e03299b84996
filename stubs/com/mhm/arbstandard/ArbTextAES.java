// Stand-in for the maker's ArbTextAES: a character substitution (letters turned by 13 places, digits by 5)
// that hides the dictionary's Latin words; each character always maps to the same one, so fragments
// of a word can be searched in their encoded form. decrypt undoes encrypt.
package com.mhm.arbstandard;

public class ArbTextAES {

    public static String encrypt(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= 'a' && c <= 'z') c = (char) ('a' + (c - 'a' + 13) % 26);
            else if (c >= 'A' && c <= 'Z') c = (char) ('A' + (c - 'A' + 13) % 26);
            else if (c >= '0' && c <= '9') c = (char) ('0' + (c - '0' + 5) % 10);
            result.append(c);
        }
        return result.toString();
    }

    public static String decrypt(String text) {
        return encrypt(text);
    }
}
