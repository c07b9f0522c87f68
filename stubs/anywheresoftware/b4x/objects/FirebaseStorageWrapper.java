// Local replacement of the B4A FirebaseStorage library: a folder on this machine stands for the bucket
// (system property doctorify.storage.dir, default <app files dir>/storage-bucket/<bucket name>).
package anywheresoftware.b4x.objects;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class FirebaseStorageWrapper {
	private String eventName;
	private String bucket;

	/** A stored object's metadata; its object is the file that holds it. */
	public static class StorageMetadataWrapper extends AbsObjectWrapper<File> {
		/** When the object was last written, in ms. */
		public long getTimestamp() {
			return getObject().lastModified();
		}
	}

	/** Events (eventName_...) go to the BA given to each call. */
	public void Initialize(String eventName, String bucket) {
		this.eventName = eventName.toLowerCase(BA.cul);
		this.bucket = bucket.replaceFirst("^gs://", "");
	}

	private File object(String remotePath) {
		String dir = System.getProperty("doctorify.storage.dir");
		File root = dir != null ? new File(dir) : new File(BA.applicationContext.getFilesDir(), "storage-bucket/" + bucket);
		return new File(root, remotePath);
	}

	/** Copies dir/file to the bucket; raises eventName_uploadcompleted(remotePath, success), posted. */
	public void UploadFile(BA ba, String dir, String file, String remotePath) {
		File target = object(remotePath);
		target.getParentFile().mkdirs();
		// The copy runs on the calling thread before the event is posted, unlike Firebase Storage,
		// whose uploads and downloads run in the background.
		ba.raiseEventFromUI(this, eventName + "_uploadcompleted", remotePath, copy(ba, new File(dir, file), target));
	}

	/** Copies the object to dir/file; raises eventName_downloadcompleted(remotePath, success), posted. */
	public void DownloadFile(BA ba, String remotePath, String dir, String file) {
		ba.raiseEventFromUI(this, eventName + "_downloadcompleted", remotePath, copy(ba, object(remotePath), new File(dir, file)));
	}

	/** Raises eventName_metadatacompleted(meta, success), posted; a missing object: uninitialized meta, false. */
	public void GetMetadata(BA ba, String remotePath) {
		StorageMetadataWrapper meta = new StorageMetadataWrapper();
		File f = object(remotePath);
		boolean found = f.isFile();
		if (found)
			meta.setObject(f);
		ba.raiseEventFromUI(this, eventName + "_metadatacompleted", meta, found);
	}

	private static boolean copy(BA ba, File from, File to) {
		try {
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (Exception e) {
			ba.setLastException(e);
			return false;
		}
	}
}
