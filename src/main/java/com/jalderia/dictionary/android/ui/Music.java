/*
 * Wraps one MediaPlayer that is loaded and prepared from a file descriptor when constructed; if
 * loading fails, the player is released and a RuntimeException is thrown. The prepared flag,
 * guarded by this object's monitor, records whether the player must be prepared again before it
 * starts: stop and the completion callback clear it, and play prepares again when it is clear.
 * dispose releases the player, and after that no other method may be called.
 */
package com.jalderia.dictionary.android.ui;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

public class Music implements MediaPlayer.OnCompletionListener {
	private MediaPlayer player;
	private boolean prepared = false;

	public Music(AssetFileDescriptor fd) {
		player = new MediaPlayer();
		try {
			// Only the descriptor's byte range, from its start offset for its length, is played,
			// so a sound stored inside a larger file can be used.
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			player.prepare();
			prepared = true;
			player.setOnCompletionListener(this);
		} catch (Exception e) {
			player.release();
			throw new RuntimeException("Couldn't load music");
		}
	}

	public Music(FileDescriptor fileDescriptor) {
		player = new MediaPlayer();
		try {
			player.setDataSource(fileDescriptor);
			player.prepare();
			prepared = true;
			player.setOnCompletionListener(this);
		} catch (Exception e) {
			player.release();
			throw new RuntimeException("Couldn't load TTS");
		}
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		synchronized (this) {
			// Once playback ends the player is stopped and counts as unprepared, so the next play()
			// prepares it again.
			player.stop();
			prepared = false;
		}
	}

	public void play() {
		try {
			// If the player is already playing, play does nothing; an IllegalStateException here
			// is only printed, and play still goes on to prepare and start.
			if (player.isPlaying())
				return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		try {
			synchronized (this) {
				if (!prepared)
					player.prepare();
				player.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		player.stop();
		synchronized (this) {
			prepared = false;
		}
	}

	public void switchTracks() {
		// Rewinds to the beginning and pauses, leaving the player prepared, so the next play
		// starts from the top.
		player.seekTo(0);
		player.pause();
	}

	public void pause() {
		player.pause();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public boolean isLooping() {
		return player.isLooping();
	}

	public void setLooping(boolean isLooping) {
		player.setLooping(isLooping);
	}

	public void setVolume(float leftVolume, float rightVolume) {
		player.setVolume(leftVolume, rightVolume);
	}

	public void dispose() {
		// Stopping first also clears prepared before the player is released.
		if (player.isPlaying())
			stop();
		player.release();
	}
}
