/*
 * Shows a grayscale image in a Swing frame and keeps it twice: as a BufferedImage for painting and
 * saving, and as a double matrix of gray values indexed [x][y]. Every constructor first fills
 * _buffimage (read from a file, taken as given, or built from a matrix by writeBuffImage).
 * setImage then derives _w, _h and _img, and init installs a file drop target and sizes and shows
 * the window. Dropping one image file replaces both forms and calls the newImagedragged hook,
 * which subclasses override to react to new pictures, while refreshPic goes the other way and
 * rebuilds the buffer from an edited matrix.
 */
package dek.color;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class ImagePad extends JFrame  {

	/** da ein frame nicht unbedingt sichtbar sein soll
	 * wird das bild hier in einem <CODE> BufferedImage </CODE>
	 * vorgehalten */
	protected BufferedImage _buffimage;
	
	/** Summe der frame insets horizontal und vertikal */
	protected int _offW, _offH;
	/** Bildbreite und Bildhoehe */
	protected int _w, _h;
	/** Bild in Matrix gespeichert */
	protected double[][] _img;
	/** DropTarget fuer Drag&Drop action */
	protected DropTarget _target;
	/** Bilddatei */
	protected File _file;
	/** Anzahl der Bilder die bereits per Drag&Drop gedroppt sind */
	private int _countpic = 0;
	
	
	public ImagePad(File file) {
		this(file,"");
	}
	
	public ImagePad( double[][] img) {
		this(img,"");
	}
	
	/**
	 * ImageIO.read returns null when no reader handles the file, and an IOException is only
	 * printed, so setImage runs on whatever _buffimage then holds.
	 */
	public ImagePad( File file, String title) {
		super(title);
		try{
			_buffimage = ImageIO.read(file);
		}catch(IOException ioe){System.out.println(ioe.getMessage());}
		setImage();
		init();
	}
	
	
	public ImagePad (  BufferedImage buffImage) {
		this(buffImage, "");
	}
	
	 
	public ImagePad (  BufferedImage buffImage,String title) {
		super(title);
		_buffimage = buffImage;
		setImage();
		init();
	}

	public ImagePad ( double[][] img, String title) {
		super(title);
		writeBuffImage(img);
		setImage();
		init();
	}
	
	
	/**
	 * Registers the drop handler on this frame, then sizes and shows it; because of EXIT_ON_CLOSE,
	 * closing any ImagePad window ends the whole application.
	 */
	private void init() {
		_target = new DropTarget(this,new DropTargetAdapter() {
	         public void drop(DropTargetDropEvent dtde) {
	            if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
	               dtde.acceptDrop(dtde.getDropAction());
	               try {
	            	  _countpic++;  
	                  Transferable tr = dtde.getTransferable();
	                  List fileList = (List)tr.getTransferData(
	                     DataFlavor.javaFileListFlavor);
                      // Only a single dropped file is handled; with two or more files the drop is
                      // ignored and the current image stays.
                      if (fileList.size() > 1) return; 
	                  Iterator it = fileList.iterator();
	                  while (it.hasNext()) {
	                     File f = (File)it.next();
	                     System.out.println(f.getCanonicalPath());
	                     _file = f;
	                     BufferedImage dropped = ImageIO.read(_file);
	                     // keine Bilddatei: das alte Bild bleibt
	                     if (dropped == null) throw new IOException("kein lesbares Bild: " + _file);
	                     _buffimage = dropped;
	                     // setImage must run before setSize and the hook, because it refreshes _w,
	                     // _h and _img from the new buffer; the hook then receives the new gray
	                     // matrix.
	                     setImage();
	                     setSize(_w,_h);
	                      if (_countpic > 0) newImagedragged(_img);
	                     repaint();
	                     }
	               } catch (UnsupportedFlavorException ufe) {
	            	   ufe.printStackTrace();
	               } catch (IOException ioe) {
	            	   ioe.printStackTrace();  
	               }
	            }
	         }
	   });
		
		
		
		// Uses the overriding setSize below, so the frame insets are added to the image size.
		setSize(_w,_h);
		setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		setVisible(true);	
		
		
	}
	
	
	/**
	 * Hook called after each successful drop with the new gray matrix; empty here and overridden
	 * by subclasses that build further windows from it.
	 */
	protected void newImagedragged( double[][] img) {}
	
	
	/** korrigiert die Breite und Hoehe mit den frame offsets */
	public void setSize(int w, int h) {
		_offW = getInsets().left + getInsets().right; 
		_offH = getInsets().top + getInsets().bottom;
		super.setSize(w+_offW,h+_offH);
	}
	
	/** Farbbild is gray transformiert */
	public static double[][] getImage(BufferedImage buffimage){
		int w = buffimage.getWidth();
		int h = buffimage.getHeight();
		double[][] img = new double[w][h];
		int rgb = 0;
		DataBuffer buf = buffimage.getRaster().getDataBuffer();
				if (buffimage.getColorModel().getPixelSize() >= 24 || buffimage.getColorModel() instanceof IndexColorModel) {
					for (int y=0;y < h;y++)
							for (int x = 0;x < w;x++){
								rgb = buffimage.getRGB(x,y);
								Color c = new Color(rgb);
								int r = c.getRed();
								int g = c.getGreen();
								int b = c.getBlue();
								img[x][y] = (r+g+b)/3.0;
							}
				return img;
				} else {
					System.out.println("else");
					// Grauwerte mit mehr als 8 bit auf 0..255
					double scale = 255.0 / ((1 << buffimage.getColorModel().getPixelSize()) - 1);
					// Samples are read in row order at y*w+x; for 16 bits the factor is 255/65535,
					// so 65535 becomes 255.0, and for 8 bits the factor is 1.
					for (int y=0;y < h;y++)
						for (int x = 0;x < w;x++)
						img[x][y] = buf.getElem(y*w+x) * scale;
				}
				return img;
	}
		
	
	
	/**
	 * Requires a non-null _buffimage; recomputes width, height and the gray matrix so that all
	 * three describe the current buffer.
	 */
	protected void setImage() {
	_w = _buffimage.getWidth();
	_h = _buffimage.getHeight();
	_img = getImage(_buffimage);
	}
	
	
	/** schreibt daten aus array in ein BufferedImage mit Grauwerten*/
	protected void writeBuffImage(double[][] image) {
		_w = image.length;
		_h = image[0].length;
	_buffimage = new BufferedImage(_w,_h,BufferedImage.TYPE_BYTE_GRAY);
	DataBuffer buf = _buffimage.getRaster().getDataBuffer();
	for (int y = 0; y < image[0].length; y++)
		for (int x = 0; x < image.length; x++)
			buf.setElem(y*_w+x,(int) Math.round(image[x][y]));
	
	}
	/** wenn Bildpunkte geaendert sind */ 
	public void refreshPic( double[][] img) {
		// Keeps the given array itself as _img; the frame size is not changed here, so a matrix of
		// a different size needs a separate setSize.
		_img = img;
		writeBuffImage(_img);
		repaint();
	}
	
	/** Endungen: jpg,bmp */
	public void saveImage(String s, String endung) {
		try{
			// The extension is passed as the ImageIO format name; ImageIO.write returns false
			// without an exception when no writer matches, and I/O errors are only printed.
			ImageIO.write(_buffimage,endung, new File(s));
			}catch(IOException ioe) 
			{System.out.println(ioe.getMessage());}
	}
	
	
	/**
	 * Returns the stored array itself, so changes made by the caller show up in _img until the
	 * next setImage or refreshPic.
	 */
	public double[][] getImage() {return _img;}
	
	
	/**
	 * Prints one bracketed row per first index; {{1,2},{3,4}} prints an opening bracket, then
	 * [1.0,2.0], and then [3.0,4.0]]. Requires matrix[0] to exist.
	 */
	protected void plotMatrix( double[][] matrix) {
		String s = "\n[\n";
		for(int x=0;x < matrix.length;x++) {
			s += "[";
			for(int y=0;y<matrix[0].length;y++) {
				if (y < matrix[0].length-1)
				s += matrix[x][y] + ",";
				else s += matrix[x][y];
			}
			if (x < matrix.length-1) s += "],\n";
			else s += "]";

		}
		s += "]"; 
		System.out.println(s);
	}
		
	
	
	/**
	 * Draws only the buffered image, without calling super.paint; nothing is drawn while no image
	 * exists.
	 */
	public void paint(Graphics g) {
		if (_buffimage == null) return;
		Graphics2D g2 = (Graphics2D)g;
		g2.drawImage(_buffimage,_offW-getInsets().left,_offH-getInsets().right,null);
			
	}
	

	
	/**
	 * Demo that starts from an all-zero 300x200 matrix and, for each dropped image, opens windows
	 * built from FourierPic results: lowPassDFT with 20 and true, and toMaxScaledPowerSpectrum
	 * with 1000 and true.
	 */
	public static void main( String[] args) { 
		new ImagePad( new double[300][200],"erstes"){
			ImagePad _zweites, _drittes, bak;
			
	
			protected void newImagedragged(double[][] img)  {
				FourierPic f1 = new FourierPic(img);
				FourierPic f2 = new FourierPic( f1);
				FourierPic fBAK = new FourierPic(f1);
				// The previous second and third windows are disposed before new ones take their
				// place.
				if (_zweites != null) {
					_zweites.dispose();
					_drittes.dispose();
				}
				double[][] filtspec = f1.lowPassDFT(f1.getSpectrum(),20,true);	
				double[][] filtpic = f1.FourierReToPic(f1.getSpectrum());
				
				_zweites = new ImagePad(filtpic,"zweites");
				_zweites.setDropTarget(null);
				_zweites.setSize(_w,_h);
				_zweites.setLocation(0,200);
				double[][] filtBild = f2.FourierReToPic(f2.transformFromFourier(filtspec));
				_drittes = new ImagePad(filtBild,"drittes");
				_drittes.setDropTarget(null);
				_drittes.setSize(_w,_h);
				_drittes.setLocation(0,400);
				double[][] picbak = fBAK.toMaxScaledPowerSpectrum(fBAK.getSpectrum(),1000,true);
				bak = new ImagePad(picbak,"BAK spektrum");
				bak.setDropTarget(null);
				bak.setSize(_w,_h);
				bak.setLocationRelativeTo(null);
				bak.setLocation(0,600);
			
			}
			
			
		};
		
	}
	
	
	
}
