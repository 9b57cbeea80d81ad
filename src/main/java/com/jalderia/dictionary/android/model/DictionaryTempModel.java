/*
 * Word entry tagged with a language string and a long created value. Neither constructor sets
 * created, so it stays 0 until assigned. The empty constructor gives empty strings, not null.
 */
package com.jalderia.dictionary.android.model;

public class DictionaryTempModel {
    public String lang;
    public String word;
    public String translation;
    public long created;

    public DictionaryTempModel(String lang, String word, String translation) {
        this.lang = lang;
        this.word = word;
        this.translation = translation;
    }

    public DictionaryTempModel() {
        this.lang = "";
        this.word = "";
        this.translation = "";
    }
}
