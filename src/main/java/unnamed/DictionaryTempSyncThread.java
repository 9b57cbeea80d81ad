/*
 * Moves temporary dictionary entries into their language's dictionary table on a background
 * thread, then signals the home screen. Each entry replaces any row with the same word, and its
 * temporary row is deleted after the insert. The database handle is locked for the whole batch and
 * closed at the end. Message code 12 goes to the home handler even when some entries failed.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.jalderia.dictionary.android.dao.KamuskuDatabaseHelper;
import com.jalderia.dictionary.android.model.DictionaryTempModel;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;

import java.util.Iterator;
import java.util.List;

public final class DictionaryTempSyncThread extends Thread {

    final HomeActivity activity;
    final List tempModels;

    public DictionaryTempSyncThread(HomeActivity activity, List tempModels) {
        this.activity = activity;
        this.tempModels = tempModels;
    }

    @Override
    public final void run() {
        SQLiteDatabase database = KamuskuDatabaseHelper.getHelper().getWritableDatabase();
        synchronized (database) {
            // Move each temporary entry into the dictionary table of its language
            Iterator iterator = this.tempModels.iterator();
            while (iterator.hasNext()) {
                DictionaryTempModel model = (DictionaryTempModel) iterator.next();
                String table = "dictionary_id";
                // Only the exact code "en" selects the English table; any other language code
                // lands in dictionary_id.
                if (model.lang.equals("en")) {
                    table = "dictionary_en";
                }

                ContentValues values = new ContentValues();
                values.put("word", model.word);
                values.put("translation", model.translation);

                try {
                    // Deleting first keeps one row per word, so a word already present is
                    // overwritten rather than duplicated. An exception in any of these three steps
                    // skips only the rest of that entry.
                    database.delete(table, "word = ?", new String[]{model.word});
                    database.insert(table, null, values);
                    database.delete("dictionary_temp", "lang = ? AND word = ?", new String[]{model.lang, model.word});
                } catch (Exception e) {
                }
            }
            try {
                database.close();
            } catch (Exception e) {
            }
        }
        HomeActivity.getHandler(activity).sendMessage(HomeActivity.getHandler(activity).obtainMessage(12));
    }
}
