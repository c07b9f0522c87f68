// Stand-in for the B4A Archiver library: zips a folder and unzips an archive with java.util.zip,
// synchronously, raising <event>_zipprogression / <event>_unzipprogression(filesDone, name) per file.
package flm.b4a.archiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import anywheresoftware.b4a.BA;

public class ArchiverForB4A {
	private int done;

	/** Writes destDir/zipName holding the folder itself: entries are named <folder name>/... */
	public void ZipFolder(BA ba, String folder, String destDir, String zipName, String event) throws IOException {
		File dir = new File(folder);
		done = 0;
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(destDir, zipName)))) {
			add(ba, event, out, dir, dir.getName() + "/");
		}
	}

	private void add(BA ba, String event, ZipOutputStream out, File dir, String name) throws IOException {
		out.putNextEntry(new ZipEntry(name));
		out.closeEntry();
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File f : files) {
			if (f.isDirectory()) {
				add(ba, event, out, f, name + f.getName() + "/");
				continue;
			}
			progress(ba, event, "_zipprogression", name + f.getName());
			out.putNextEntry(new ZipEntry(name + f.getName()));
			Files.copy(f.toPath(), out);
			out.closeEntry();
		}
	}

	/** Extracts dir/zipFile into destDir. */
	public void UnZip(BA ba, String dir, String zipFile, String destDir, String event) throws IOException {
		done = 0;
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(new File(dir, zipFile)))) {
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				File out = new File(destDir, e.getName());
				if (e.isDirectory()) {
					out.mkdirs();
					continue;
				}
				progress(ba, event, "_unzipprogression", e.getName());
				out.getParentFile().mkdirs();
				Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	private void progress(BA ba, String event, String sub, String name) {
		if (event.length() > 0)
			ba.raiseEvent(this, event + sub, done, name);
		done++;
	}
}
