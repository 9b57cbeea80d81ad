package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Authentication: no Firebase service is reached. A credential's token is
 * read as an ID token (JWT) whose claims (sub, email, name, picture) name the account; that
 * account is signed in, the Task completes, and then the AuthStateListeners are called.
 */
public final class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String[] parts = credential.token.split("\\.");
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), "UTF-8"));
            String picture = claims.optString("picture", "");
            currentUser = new FirebaseUser(claims.getString("sub"), claims.getString("email"),
                    claims.optString("name", ""), picture.isEmpty() ? null : Uri.parse(picture));
        } catch (Exception e) {
            return new Task<>(new Exception("Invalid credential: " + e.getMessage()));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AuthStateListener listener : new ArrayList<>(listeners)) listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
        return new Task<AuthResult>(null);
    }
}
