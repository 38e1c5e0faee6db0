/*
 * Drives one running Mandel application for all tests: start() opens it once and keeps its
 * parameter frame, view, model and window in static fields, and reset() clicks Reset before each
 * test, so any state Reset does not cover carries from test to test. Helpers click menu items by
 * text, press Enter in fields by calling their key listeners, dispatch mouse events on components
 * and read pixels from the screen with a Robot. Tests check the model, the picture and the history
 * count _imax, which each calculation raises by one.
 */
package dek.color;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MandelTest {
	static Robot _robot;
	static Mandel.ParameterFrame _para;
	static Mandel.View _view;
	static Mandel.Model _model;
	static JFrame _frame;

	@BeforeClass
	public static void start() throws Exception {
		// Closes windows left by other test classes, so none lies over the view when screen()
		// reads the display.
		for (Frame f : Frame.getFrames())
			f.dispose();
		_robot = new Robot();
		Mandel.main(new String[0]);
		_para = Mandel._paraFrame;
		_view = _para._view;
		_model = Mandel.View._model;
		_frame = (JFrame) SwingUtilities.getWindowAncestor(_view);
		_robot.waitForIdle();
	}

	@Before
	public void reset() {
		// Reset gives the region (-2,-2,4,4) and iteration depth 1, as
		// zoomOutDoublingAndResetRecalculate checks.
		click("Reset");
		_robot.waitForIdle();
	}

	/** clicks the item of that name, in the menu bar or else in the context menu */
	static void click(String name) {
		JMenuItem item = item(_frame.getJMenuBar(), name);
		(item != null ? item : item(_view._popupPane, name)).doClick(0);
	}

	static JMenuItem item(MenuElement m, String name) {
		// Depth first; text is compared trimmed, and null means not found.
		if (m instanceof JMenuItem && name.equals(((JMenuItem) m).getText().trim())) return (JMenuItem) m;
		for (MenuElement e : m.getSubElements()) {
			JMenuItem found = item(e, name);
			if (found != null) return found;
		}
		return null;
	}

	static void enter(JTextField field, String text) {
		field.setText(text);
		// The listeners are called directly rather than posted to the event queue, so their
		// exceptions, such as NumberFormatException, reach the test.
		for (KeyListener l : field.getKeyListeners())
			l.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
	}

	static void mouse(Component c, int id, Point p, int button, boolean popup) {
		// Only pressed and dragged events carry the button's down mask, e.g. BUTTON1_DOWN_MASK for
		// BUTTON1; released and clicked ones carry none, as the button is then up.
		int mask = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED ? InputEvent.getMaskForButton(button) : 0;
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mask, p.x, p.y, 1, popup, button));
	}

	static void clipboard(String text) {
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
	}

	static <T extends Component> T find(Container c, Class<T> type, Predicate<T> which) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && which.test(type.cast(k))) return type.cast(k);
			T found = k instanceof Container ? find((Container) k, type, which) : null;
			if (found != null) return found;
		}
		return null;
	}

	static JTextField statusField(String prefix) {
		return find(_frame, JTextField.class, t -> t.getText().startsWith(prefix));
	}

	static Color screen(Point p) {
		// sync flushes pending drawing, and the view's screen location turns a view point into
		// screen coordinates.
		Toolkit.getDefaultToolkit().sync();
		Point at = _view.getLocationOnScreen();
		return _robot.getPixelColor(at.x + p.x, at.y + p.y);
	}

	@Test
	public void calculateTakesTheFieldsAndThreadsGiveTheSamePicture() {
		assertTrue(_para._imax >= 1);
		assertEquals(_model.getResolution().width, _view._image.getWidth());
		_para._itermaxText.setText("20");
		_para._threads.setText("1");
		find(_para, JButton.class, b -> b.getText().equals("calculate")).doClick(0);
		// The result is copied because the next calculation writes the model's array; one thread
		// and three split the columns differently but must give the same pixels.
		int[] one = _model._result.clone();
		_para._threads.setText("3");
		find(_para, JButton.class, b -> b.getText().equals("calculate")).doClick(0);
		assertEquals(20, _model.getIterationdepth());
		assertArrayEquals(one, _model._result);
		// Accepts, e.g., "time: 0.125 sec." and "time: 1.5E-4 sec.".
		assertTrue(find(_para, JLabel.class, l -> l.getText().startsWith("time: ")).getText().matches("time: [0-9.E-]+ sec\\."));
		// a field that is no number: nothing is taken, and the fields follow the model again
		int calculated = _para._imax;
		_para._itermaxText.setText("30");
		_para._complexNormText.setText("x");
		// All fields are parsed before any is set, so the bad complex norm leaves depth 20 and no
		// new picture, and doubling the depth afterwards writes 40 into the field again.
		assertThrows(NumberFormatException.class, () -> find(_para, JButton.class, b -> b.getText().equals("calculate")).doClick(0));
		assertEquals(20, _model.getIterationdepth());
		assertEquals(calculated, _para._imax);
		click("double iterationdepth");
		assertEquals("40", _para._itermaxText.getText());
	}

	@Test
	public void enterInEachFieldSetsTheModelAndRecalculates() {
		int calculated = _para._imax;
		enter(_para._itermaxText, "7");
		assertEquals(7, _model.getIterationdepth());
		enter(_para._complexNormText, "3.5");
		assertEquals(3.5, _model.getComplexNorm(), 0);
		enter(_para._orbitPointsText, "50");
		assertEquals(50, _model.getOrbitdepth());
		enter(_para._juliaInvpointsText, "402");
		// 402/4 = 100 by integer division, while the field keeps its text 402.
		assertEquals(100, _model.copyModel()._inversePoints);
		enter(_para._circlePointsText, "300");
		assertEquals(300, _model.getCirclePoints());
		// Each of the five Enters adds one picture, the depth field included.
		assertEquals(calculated + 5, _para._imax);
		assertEquals("402", _para._juliaInvpointsText.getText());
		assertThrows(NumberFormatException.class, () -> enter(_para._itermaxText, "x"));
		click("double iterationdepth");
		// The failed Enter still lets the field follow the model: doubling depth 7 shows 14.
		assertEquals("14", _para._itermaxText.getText());
	}

	@Test
	public void historyClicksGoBackAndForth() {
		for (String depth : new String[] { "11", "12", "13" })
			enter(_para._itermaxText, depth);
		JPanel history = find(_para, JPanel.class, h -> String.valueOf(h.getToolTipText()).startsWith("click mouseLeft"));
		// From the newest of three pictures a left click steps to depth 12, another to 11, and a
		// right click forward to 12 again.
		mouse(history, MouseEvent.MOUSE_CLICKED, new Point(5, 5), MouseEvent.BUTTON1, false);
		assertEquals(12, _model.getIterationdepth());
		assertSame(_para._image[_para._i], _view._image);
		mouse(history, MouseEvent.MOUSE_CLICKED, new Point(5, 5), MouseEvent.BUTTON1, false);
		assertEquals(11, _model.getIterationdepth());
		mouse(history, MouseEvent.MOUSE_CLICKED, new Point(5, 5), MouseEvent.BUTTON3, false);
		assertEquals(12, _model.getIterationdepth());
		assertEquals("12", _para._itermaxText.getText());
	}

	@Test
	public void zoomOutDoublingAndResetRecalculate() {
		int calculated = _para._imax;
		_model.setRegion(new Rectangle2D.Double(0, 0, 2, 1));
		click("zoom out");
		// Zoom out doubles the size about the centre (1,0.5): 2 by 1 becomes 4 by 2, starting at
		// (-1,-0.5).
		assertEquals(new Rectangle2D.Double(-1, -0.5, 4, 2), _model.getRegion());
		assertTrue(statusField("Re_min: -1.0 Re_max: 3.0 Im_min: -0.5 Im_max: 1.5") != null);
		click("double iterationdepth");
		click("double isoquant");
		// Depth 1 after Reset doubles to 2, and the norm 2 to 4.
		assertEquals(2, _model.getIterationdepth());
		assertEquals(4, _model.getComplexNorm(), 0);
		click("Recalc");
		// Zoom out, both doublings and Recalc each add one picture; Reset adds the fifth.
		assertEquals(calculated + 4, _para._imax);
		click("Reset");
		assertEquals(new Rectangle2D.Double(-2, -2, 4, 4), _model.getRegion());
		assertEquals(1, _model.getIterationdepth());
		assertEquals(calculated + 5, _para._imax);
	}

	@Test
	public void juliaFromTheMouseAndBackAndFromTheClipboard() {
		mouse(_view, MouseEvent.MOUSE_MOVED, new Point(150, 120), 0, false);
		C c = _view._status.getCurrentPoint();
		click("Julia from mouse / Mandelbrot");
		assertTrue(_model.isJuliaset());
		// The model takes the very point object the mouse move left in the status bar.
		assertSame(c, _model.getJuliaC());
		assertTrue(_view._calculateJulia.isSelected());
		click("Julia from mouse / Mandelbrot");
		assertFalse(_model.isJuliaset());
		int[] mandel = _model._result.clone();
		clipboard("-0.8+0.156i");
		click("calculate Julia from Clipboard");
		assertTrue(_model.isJuliaset());
		assertEquals(-0.8, _model.getJuliaC().Re(), 0);
		assertEquals(0.156, _model.getJuliaC().Im(), 0);
		assertFalse(java.util.Arrays.equals(mandel, _model._result));
		// Leaves the Mandelbrot set for the tests that follow.
		_model.setJulia(false);
	}

	@Test
	public void orbitStartFromTheClipboardAndTheOrbitToTheClipboard() throws Exception {
		clipboard("0.1-0.2*i");
		click("set Orbitstart from Clipboard");
		assertEquals(0.1, _model.copyModel()._orbitStart.Re(), 0);
		assertEquals(-0.2, _model.copyModel()._orbitStart.Im(), 0);
		mouse(_view, MouseEvent.MOUSE_MOVED, new Point(230, 170), 0, false);
		click("copy Orbitpoints to Clipboard");
		// Orbit points come as text separated by ';', one per orbit step, each equal to a row [Re,
		// Im] of _mandelorbit.
		String[] points = ((String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)).split(";");
		assertEquals(_model.getOrbitdepth(), points.length);
		for (int i = 0; i < points.length; i++) {
			assertEquals(_model._mandelorbit[i][0], new C(points[i]).Re(), 0);
			assertEquals(_model._mandelorbit[i][1], new C(points[i]).Im(), 0);
		}
		click("Orbitstart constant");
		mouse(_view, MouseEvent.MOUSE_MOVED, new Point(230, 170), 0, false);
		click("copy Orbitpoints to Clipboard");
		String orbit = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		// With the start held constant, the orbit begins at the clipboard's 0.1-0.2i and holds no
		// NaN.
		assertTrue(orbit, orbit.startsWith(new C(0.1, -0.2) + ";") && !orbit.contains("NaN"));
	}

	@Test
	public void clipboardPointsAndTheirFourierTransformArePlotted() {
		clipboard("0.5+0.5i; -1");
		click("plot Complexpoints from Clipboard");
		for (C c : new C[] { new C(0.5, 0.5), new C(-1) }) {
			Point p = _model.complexPointToGraphicsPoint(c);
			assertEquals(Color.white.getRGB(), _view._image.getRGB(p.x, p.y));
		}
		click("convert Complexpoints to FFT-points (green) from Clipboard");
		// The unnormalised transform of two points a and b is a+b and a-b: 0.5+0.5i and -1 give
		// -0.5+0.5i and 1.5+0.5i.
		for (C c : new C[] { new C(-0.5, 0.5), new C(1.5, 0.5) }) {
			Point p = _model.complexPointToGraphicsPoint(c);
			assertEquals(Color.green.getRGB(), _view._image.getRGB(p.x, p.y));
		}
	}

	@Test
	public void eachToggleFlipsItsFlagAndItsCheckItem() {
		// Each row: menu item text, the model flag it flips and the check item that must follow
		// it.
		Object[][] toggles = {
				{ "Toggle Calculate Orbit", (BooleanSupplier) _model::isOrbitset, _view._calculateOrbit },
				{ "enumerate Orbitpoints", (BooleanSupplier) _model::isenumerateOrbitset, _view._enumerateOrbitPoints },
				{ "Orbitstart constant", (BooleanSupplier) _model::isOrbitConstant, _view._setOrbitConstant },
				{ "calc InverseJulia", (BooleanSupplier) _model::isJuliaInverseset, _view._calculateInverseJulia },
				{ "iterate Circle", (BooleanSupplier) _model::isCircleiterated, _view._showCircleIt },
				{ "enumerate points", (BooleanSupplier) () -> _model._enumeratePoints, _view._showNumbers } };
		for (Object[] t : toggles) {
			boolean before = ((BooleanSupplier) t[1]).getAsBoolean();
			// Clicking twice flips and then restores, so every flag ends as it began.
			for (boolean expected : new boolean[] { !before, before }) {
				click((String) t[0]);
				assertEquals((String) t[0], expected, ((BooleanSupplier) t[1]).getAsBoolean());
				assertEquals((String) t[0], expected, ((JCheckBoxMenuItem) t[2]).isSelected());
			}
		}
		// The hidden parameter frame must come back through the menu.
		_para.setVisible(false);
		click("show Parameterframe");
		assertTrue(_para.isVisible());
	}

	@Test
	public void draggingARectangleZoomsIntoIt() {
		Point a = new Point(100, 80), b = new Point(200, 150);
		C ca = _model.graphicsPointTocomplexPoint(a), cb = _model.graphicsPointTocomplexPoint(b);
		mouse(_view, MouseEvent.MOUSE_PRESSED, a, MouseEvent.BUTTON1, false);
		mouse(_view, MouseEvent.MOUSE_DRAGGED, b, MouseEvent.BUTTON1, false);
		mouse(_view, MouseEvent.MOUSE_RELEASED, b, MouseEvent.BUTTON1, false);
		// Screen y grows downwards while Im grows upwards, so the region starts at Re of a and Im
		// of b, the lower corner.
		assertEquals(new Rectangle2D.Double(ca.Re(), cb.Im(), cb.Re() - ca.Re(), ca.Im() - cb.Im()), _model.getRegion());
		assertTrue(statusField("Re_min: " + ca.Re()) != null);
	}

	@Test
	public void movingTheMouseShowsItsPointAndTheSwitchedOnOverlays() {
		// The window must be in front for the Robot to read the view's pixels.
		_frame.toFront();
		_robot.waitForIdle();
		Point p = _model.complexPointToGraphicsPoint(new C(-1, 0));
		mouse(_view, MouseEvent.MOUSE_MOVED, p, 0, false);
		C c = _model.graphicsPointTocomplexPoint(p);
		assertEquals(c.Re() + "+" + c.Im() + "i", statusField(String.valueOf(c.Re())).getText());
		// With the orbit on, its first point is drawn white on screen.
		assertEquals(Color.white, screen(_model.complexPointToGraphicsPoint(new C(_model._mandelorbit[0][0], _model._mandelorbit[0][1]))));
		_model.setOrbit(false);
		_model.setCircleiterated(true);
		mouse(_view, MouseEvent.MOUSE_MOVED, p, 0, false);
		// Point 250 of the circle is drawn cyan, point 250 of its image under iteration magenta.
		assertEquals(Color.cyan, screen(new Point(_model.calcCircle(p)[250][0], _model.calcCircle(p)[250][1])));
		assertEquals(Color.magenta, screen(new Point(_model.iterateCircle(p)[250][0], _model.iterateCircle(p)[250][1])));
		_model.setCircleiterated(false);
		_model.setJuliaInverse(true);
		mouse(_view, MouseEvent.MOUSE_MOVED, p, 0, false);
		Toolkit.getDefaultToolkit().sync();
		BufferedImage shot = _robot.createScreenCapture(new Rectangle(_view.getLocationOnScreen(), _view.getSize()));
		int yellow = 0;
		for (int x = 0; x < shot.getWidth(); x++)
			for (int y = 0; y < shot.getHeight(); y++)
				if (shot.getRGB(x, y) == Color.yellow.getRGB()) yellow++;
		// The inverse Julia points are drawn yellow; more than 100 such pixels must appear.
		assertTrue(yellow > 100);
	}

	@Test
	public void theRightButtonOpensTheContextMenu() {
		// Both press and release are flagged as popup triggers, since platforms differ on which
		// one opens the menu.
		mouse(_view, MouseEvent.MOUSE_PRESSED, new Point(50, 50), MouseEvent.BUTTON3, true);
		mouse(_view, MouseEvent.MOUSE_RELEASED, new Point(50, 50), MouseEvent.BUTTON3, true);
		assertTrue(_view._popupPane.isVisible());
		_view._popupPane.setVisible(false);
	}

	@Test
	public void resizingRecalculatesAtTheNewSize() {
		_frame.setSize(420, 380);
		_robot.waitForIdle();
		// The resize listener sets the model's resolution to the view size and recalculates, so
		// the result holds width times height pixels and the picture matches.
		assertEquals(_view.getSize(), _model.getResolution());
		assertEquals(_view.getWidth() * _view.getHeight(), _model._result.length);
		assertEquals(_view.getWidth(), _view._image.getWidth());
		_frame.setSize(500, 500);
		_robot.waitForIdle();
	}
}
