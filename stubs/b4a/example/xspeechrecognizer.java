// Stand-in for the B4A xSpeechRecognizer class: hands on to android.speech.SpeechRecognizer and
// raises its callbacks on the module as <event>_onreadyforspeech, _onpartialresults(first phrase),
// _onresults(list of phrases), _onendofspeech and _onerror(code, message).
package b4a.example;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class xspeechrecognizer {
	private static final String[] ERRORS = {"", "Network timeout", "Network error", "Audio error", "Server error",
			"Client error", "Speech timeout", "No match", "Recognizer busy", "Insufficient permissions"};
	private BA ba;
	private String event;
	private int silenceMs;
	private SpeechRecognizer recognizer;

	/** ms: the silence that ends the speech. */
	public String _initialize(BA ba, Object module, String event, int ms) {
		this.ba = ba;
		this.event = event.toLowerCase(BA.cul);
		this.silenceMs = ms;
		return "";
	}

	public String _prepare() {
		_release();
		recognizer = SpeechRecognizer.createSpeechRecognizer(ba.context);
		recognizer.setRecognitionListener(new RecognitionListener() {
			public void onReadyForSpeech(Bundle params) {
				raise("_onreadyforspeech");
			}

			public void onBeginningOfSpeech() {
			}

			public void onRmsChanged(float rmsdB) {
			}

			public void onBufferReceived(byte[] buffer) {
			}

			public void onEndOfSpeech() {
				raise("_onendofspeech");
			}

			public void onError(int error) {
				raise("_onerror", error, error > 0 && error < ERRORS.length ? ERRORS[error] : "Unknown error");
			}

			public void onResults(Bundle results) {
				raise("_onresults", results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
			}

			public void onPartialResults(Bundle partialResults) {
				ArrayList<String> p = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
				if (p != null && p.size() > 0)
					raise("_onpartialresults", p.get(0));
			}

			public void onEvent(int eventType, Bundle params) {
			}
		});
		return "";
	}

	private void raise(String sub, Object... params) {
		ba.raiseEventFromUI(this, event + sub, params);
	}

	public String _listen() {
		Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		i.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
		i.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, (long) silenceMs);
		i.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, ba.context.getPackageName());
		recognizer.startListening(i);
		return "";
	}

	public String _cancel() {
		if (recognizer != null)
			recognizer.cancel();
		return "";
	}

	public String _release() {
		if (recognizer != null)
			recognizer.destroy();
		recognizer = null;
		return "";
	}
}
