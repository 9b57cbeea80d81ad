package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalderia.dictionary.android.conn.BaseConnection;

/**
 * Hands a request's failure, sent from the background thread as msg.obj, to its listener on the
 * main thread.
 */
public final class ConnectionErrorHandler extends Handler {
    final BaseConnection connection;

    public ConnectionErrorHandler(BaseConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (connection.listener != null) {
            connection.listener.onException((Exception) msg.obj, connection.getRequestCode());
        }
    }
}
