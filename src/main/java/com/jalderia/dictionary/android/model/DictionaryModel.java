/*
 * Holds one word with its translation and an int favorite flag. The no-argument constructor starts
 * both strings empty rather than null.
 */
package com.jalderia.dictionary.android.model;

public class DictionaryModel {

    public String word;

    public String translation;

    /**
     * Neither constructor sets this, so it stays 0 until assigned.
     */
    public int is_favorite;


    public DictionaryModel(String word, String translation) {
        this.word = word;
        this.translation = translation;
    }

    public DictionaryModel() {
        this.word = "";
        this.translation = "";
    }
}
