// Stand-in for the B4A runtime's CanvasWrapper types that the app uses: a bitmap read from a file and
// a rectangle.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws IOException {
			// DirAssets is taken as a plain path here, whereas B4A reads the file from the assets.
			Bitmap b = BitmapFactory.decodeFile(new java.io.File(dir, fileName).toString());
			if (b == null)
				throw new IOException("Cannot read bitmap: " + fileName);
			setObject(b);
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}
}
