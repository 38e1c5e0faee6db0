/*
 * Supplies the ImagePad tests with input: files() builds a drop event whose transferable yields
 * the given files and hands it straight to the pad's own DropTarget, so the pad's drop handling
 * runs without a real drag, and image() writes a generated gray PNG to drop.
 */
package dek.color;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** drops files on a pad through its own DropTarget, as a file manager's drag does */
final class Drop {
	static void files(ImagePad pad, File... files) {
		pad.getDropTarget().drop(new DropTargetDropEvent(pad.getDropTarget().getDropTargetContext(),
				new Point(5, 5), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
			public boolean isDataFlavorSupported(DataFlavor f) {
				return DataFlavor.javaFileListFlavor.equals(f);
			}

			// Does nothing, as no drag session stands behind this event.
			public void acceptDrop(int action) {
			}

			public Transferable getTransferable() {
				return new Transferable() {
					public DataFlavor[] getTransferDataFlavors() {
						return new DataFlavor[] { DataFlavor.javaFileListFlavor };
					}

					public boolean isDataFlavorSupported(DataFlavor f) {
						return DataFlavor.javaFileListFlavor.equals(f);
					}

					public Object getTransferData(DataFlavor f) {
						// The file list flavor carries a java.util.List of File.
						return Arrays.asList(files);
					}
				};
			}
		});
	}

	/** a w x h picture with stripes and a bright square, as PNG in a new folder */
	static File image(String name, int w, int h) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++) {
				// Inside the square, e.g. x 9..11 and y 5..7 for 24 by 16, the gray is 255;
				// elsewhere 60+60*sin*cos stays within 0..120.
				int g = x > w / 3 && x < w / 2 && y > h / 4 && y < h / 2 ? 255 : (int) (60 + 60 * Math.sin(x / 2.0) * Math.cos(y / 5.0));
				img.setRGB(x, y, g << 16 | g << 8 | g);
			}
		// A fresh temporary folder keeps the given name from clashing with earlier files.
		File f = new File(java.nio.file.Files.createTempDirectory("pic").toFile(), name + ".png");
		ImageIO.write(img, "png", f);
		return f;
	}
}
