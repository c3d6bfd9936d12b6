/*
 * Records microphone audio as AMR_NB to one fixed file in external storage, through a lazily
 * created shared instance. record() must come before stop(). isRecording is true only while a
 * started recorder is held.
 */
package com.pellevel.youxiclient.util;

import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class RecordUtils {
	static RecordUtils recordUtils;
	MediaRecorder mediaRecorder;
	public boolean isRecording = false;// 是否正在录音

	/**
	 * Lazy creation with no locking: the first caller builds the instance, and later calls return
	 * it.
	 */
	public static RecordUtils getRecordUtils() {
		if (recordUtils == null) {
			recordUtils = new RecordUtils();
		}
		return recordUtils;
	}

	public static final String FILE_PATH_YUYIN = "yuyin.amr";

	public void record() {
		// 第一步是建立录音实例，并设置录音的参数：音频来源，音频文件格式，音频编码方式。

		// 在编码过程中，初始化了一个MediaRecorder对象，这是Android多媒体中的一个类，里面就是用来控制录音的功能的类
		// ，此类中包含了录音、设置录音的各种参数、保存录音文件等等的方法,不过在其中我们开发者不用关心其内部机制，会用就行了。

		mediaRecorder = new MediaRecorder();

		// 音频从哪里来的，这里我们肯定是麦克风，还有另外的一些，比如摄像头之类输入源
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// 录出来的音频保存成什么格式
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		// 录出来的音频的编码是什么
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// Always the same path, so each recording replaces the last one.
		File mRecAudioFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), FILE_PATH_YUYIN);

		// 先判断要保存的音频文件存不存在，存在就先删除
		if (mRecAudioFile.exists()) {
			mRecAudioFile.delete();
		}

		mediaRecorder.setOutputFile(mRecAudioFile.getAbsolutePath());
		Log.e("file", mRecAudioFile.getAbsolutePath());
		try {
			mediaRecorder.prepare();
			mediaRecorder.start();
			isRecording = true;
		} catch (IllegalStateException e) {
			isRecording = false;
		} catch (IOException e) {
			isRecording = false;
		} catch (Exception e) {
			isRecording = false;
		}
		// On any failure in prepare or start, the recorder is released and nulled. So when
		// isRecording is false, mediaRecorder is null.
		if (!isRecording) {
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}

	/**
	 * Nulling the recorder makes a repeated stop() a no-op. A failed stop discards the output file.
	 */
	public void stop() {
		// Cleared first, so the flag is false even when there is no recorder to stop.
		isRecording = false;
		if (null != mediaRecorder) {
			try {
				mediaRecorder.stop();
			} catch (Exception e) {
				new File(Environment.getExternalStorageDirectory().getAbsolutePath(), FILE_PATH_YUYIN).delete();
			} finally {
				mediaRecorder.release();
				mediaRecorder = null;
			}
		}
	}
}
