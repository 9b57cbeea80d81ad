/*
 * Groups two lists of word entries, one under en and one under id.
 */
package com.jalderia.dictionary.android.model;

import java.util.List;

public class DictionaryResponseModel {
    public List<DictionaryModel> en;
    public List<DictionaryModel> id;
}
