// Stand-in for the Snowboy hotword library (the device's engine is not rebuilt): it loads the model
// files from the work space and reports what the device side hears through hotwordDetected/engineError.
package smm.snowboypackage;

import java.io.IOException;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;

public class snowboyWrapper {
	/** Folder that holds common.res and the model files; set before Initialize. */
	public String DEFAULT_WORK_SPACE;
	private BA ba;
	private String eventName;
	private String[] models;
	private boolean recording;

	/** Reads common.res and every model from the work space; a missing file throws. */
	public void Initialize(BA ba, String eventName, String[] models) throws IOException {
		Files.readAllBytes(new java.io.File(DEFAULT_WORK_SPACE, "common.res").toPath());
		for (String m : models)
			Files.readAllBytes(new java.io.File(DEFAULT_WORK_SPACE, m).toPath());
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.models = models.clone();
	}

	/** The device engine raises the microphone volume here; nothing to do in the stand-in. */
	public void setProperVolume() {
	}

	/** Per-model sensitivities ("0.5,0.4,..."); used only by the device engine. */
	public void SetSensitivity(String sensitivity) {
	}

	/** Audio front-end processing of the device engine. */
	public void ApplyFrontend(boolean apply) {
	}

	public void startRecording() {
		// Only sets the flag that hotwordDetected checks; unlike the Snowboy engine, which records
		// the microphone and detects hotwords itself, nothing is captured here.
		recording = true;
	}

	public void stopRecording() {
		recording = false;
	}

	/** Called by the device side (or a test) when the hotword of model number index (1-based, in
	 *  Initialize's order) is heard while recording: raises eventName_detected("index"), posted. */
	public void hotwordDetected(int index) {
		if (!recording || index < 1 || index > models.length)
			throw new IllegalStateException("no hotword " + index + " can be heard (recording: " + recording + ")");
		ba.raiseEventFromUI(this, eventName + "_detected", String.valueOf(index));
	}

	/** Called by the device side (or a test) when the engine fails: raises eventName_error(message), posted. */
	public void engineError(String message) {
		ba.raiseEventFromUI(this, eventName + "_error", message);
	}
}
