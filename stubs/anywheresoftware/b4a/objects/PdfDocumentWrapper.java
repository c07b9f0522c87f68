// Stand-in for the B4A runtime's PdfDocumentWrapper: pages drawn through getCanvas() are written as a
// real PDF by OpenPDF (android.graphics.pdf.PdfDocument does not write under Robolectric).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

public class PdfDocumentWrapper {
	private Document document;
	private PdfWriter writer;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private float pageHeight;

	public void Initialize() {
		document = new Document();
		writer = PdfWriter.getInstance(document, bytes);
	}

	/** A page of w x h points. */
	public void StartPage(int width, int height) {
		document.setPageSize(new Rectangle(width, height));
		pageHeight = height;
		if (document.isOpen())
			document.newPage();
		else
			document.open();
	}

	public PdfCanvas getCanvas() {
		return new PdfCanvas();
	}

	/**
	 * Does nothing here: a page ends when the next StartPage opens one or when WriteToStream
	 * closes the document, unlike Android's PdfDocument, which needs finishPage before another
	 * page can start.
	 */
	public void FinishPage() {
	}

	public void WriteToStream(OutputStream out) throws Exception {
		document.close();
		bytes.writeTo(out);
	}

	public void Close() {
		bytes.reset();
	}

	/** The page canvas; coordinates are measured from the top-left as on Android's Canvas. */
	public class PdfCanvas {
		/** Draws the whole bitmap scaled into dest (src is null in the app). */
		public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) throws Exception {
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			int[] argb = new int[w * h];
			bitmap.getPixels(argb, 0, w, 0, 0, w, h);
			byte[] rgb = new byte[w * h * 3], alpha = new byte[w * h];
			for (int p = 0; p < argb.length; p++) {
				rgb[p * 3] = (byte) (argb[p] >> 16);
				rgb[p * 3 + 1] = (byte) (argb[p] >> 8);
				rgb[p * 3 + 2] = (byte) argb[p];
				alpha[p] = (byte) (argb[p] >>> 24);
			}
			Image image = Image.getInstance(w, h, 3, 8, rgb);
			Image mask = Image.getInstance(w, h, 1, 8, alpha);
			mask.makeMask();
			image.setImageMask(mask);
			image.scaleAbsolute(dest.width(), dest.height());
			image.setAbsolutePosition(dest.left, pageHeight - dest.bottom);
			writer.getDirectContent().addImage(image);
		}

		/** Text with its baseline at y; Helvetica (bold when the typeface is bold). */
		public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color, Paint.Align align) throws Exception {
			BaseFont font = BaseFont.createFont(typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0 ? BaseFont.HELVETICA_BOLD : BaseFont.HELVETICA, BaseFont.WINANSI, false);
			int a = align == Paint.Align.CENTER ? PdfContentByte.ALIGN_CENTER : align == Paint.Align.RIGHT ? PdfContentByte.ALIGN_RIGHT : PdfContentByte.ALIGN_LEFT;
			PdfContentByte cb = writer.getDirectContent();
			cb.beginText();
			cb.setFontAndSize(font, size);
			// The color's alpha is dropped, so text is always opaque, while on Android's Canvas a
			// translucent color draws translucent.
			cb.setRGBColorFill(Color.red(color), Color.green(color), Color.blue(color));
			cb.showTextAligned(a, text, x, pageHeight - y, 0);
			cb.endText();
		}
	}
}
