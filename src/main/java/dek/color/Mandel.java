/*
 * Draws the quadratic map z → z² + c in a Swing window, either for the Mandelbrot set or for a
 * Julia set with a fixed parameter. Model holds the complex region, iteration limits and mode
 * flags, and maps between pixel and complex coordinates; its calc() starts worker threads, waits
 * for all of them and then notifies listeners. On that event View turns each entry of the result
 * array into a color, Status.View shows the region, and ParameterFrame archives a snapshot and
 * image. Model also computes overlays: orbits, images of circles under iteration, and Julia points
 * by inverse iteration. main builds the window and runs the first calc() before showing it.
 */
package dek.color;

import de.kandid.time.StopWatch;
import de.kandid.ui.Action;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * Owns one Model at 500×500, one Status.Model and the main View built on both; setMainFrame wires
 * them into the window and the static ParameterFrame.
 */
public class Mandel
{
	/**
	 * Pairs a small model holding one complex point with a panel that shows that point and the
	 * fractal Model's current region.
	 */
	public static class Status
	{
		public interface Listener
		{
			public void changed( Model model );
		}
		
		/**
		 * Stores the current point and notifies registered listeners through the inherited
		 * _listeners on every set, even when the value is unchanged.
		 */
		static class Model extends de.kandid.model.Model.Abstract<Listener>
		{
			public Model()
			{
				super( Listener.class );
			}
			
			public void setCurrentPoint( C cp )
			{
				_currentPoint = cp;
				_listeners.changed( this );
			}
			
			public C getCurrentPoint()
			{
				return _currentPoint;
			}
			
			private C _currentPoint;
		}
		
		/**
		 * Listens to both models: the top field shows the current point, the bottom field the
		 * region after each calculation; parametersChanged is ignored, so the region text only
		 * changes when a calculation finishes.
		 */
		public static class View extends JPanel implements Listener, Mandel.Listener
		{
			JTextField _complexRegion  = new JTextField( "");
			JTextField _currentPoint  = new JTextField("");
			Mandel.Model _mandel;
			
			public View( Mandel.Model mandel, Model model )
			{		
				_mandel = mandel;
				// Both registrations happen in setMainFrame before the first calc(), so the region
				// field is already filled by that first run.
				model.addListener( this, this );
				mandel.addListener( this, this );
				setLayout( new BorderLayout() );
				_currentPoint.setEditable(false);
				_complexRegion.setEditable(false);
				add( _currentPoint, BorderLayout.PAGE_START );
				add( _complexRegion, BorderLayout.PAGE_END );
			}
			
			
			public void newValuesCalculated()
			{

				Rectangle2D.Double region = _mandel.getRegion();
				// Example: for the initial region (-2,-2,4,4) this reads Re_min: -2.0 Re_max: 2.0
				// Im_min: -2.0 Im_max: 2.0.
				_complexRegion.setText("Re_min: "+region.getMinX()+" Re_max: "+region.getMaxX()+" Im_min: "+region.getMinY()+" Im_max: "+region.getMaxY());
				
			}
			
			public void parametersChanged(){};
	
			public void changed( Status.Model p )
			{
				C c = p.getCurrentPoint();
				// The parts are joined with a literal '+', so a negative imaginary part shows as,
				// for example, 0.5+-0.25i.
				_currentPoint.setText(""+c.Re()+"+"+c.Im()+"i");
			}
		}
	}
	
	/**
	 * Fired by Model: newValuesCalculated after calc() has waited for its workers;
	 * parametersChanged from initialize() and from the setters for region, iteration depth, orbit
	 * depth, norm and inverse-point count. The other setters fire nothing.
	 */
	public interface Listener
	{
		public void newValuesCalculated();
		public void parametersChanged();
	}
	
	/**
	 * Holds every calculation parameter plus the result array and the overlay buffers. Pixels and
	 * complex numbers are tied together by _region and _resolution; setResolution keeps _result at
	 * width*height entries.
	 */
	static class Model extends de.kandid.model.Model.Abstract<Listener>
	{
		/**
		 * Radius of the circle drawn by calcCircle and iterated by iterateCircle.
		 */
		public double _radiusFactor;
		/**
		 * Number of stored orbit steps; setOrbitdepth keeps both orbit arrays at exactly this many
		 * rows.
		 */
		int _orbitdepth;
		/**
		 * Orbit as pixel pairs [x,y], overwritten in place by every calcOrbit call.
		 */
		private int[][] _scaledmandelorbit;
		double[][] _mandelorbit;
		boolean _enumeratePoints;
		/**
		 * Escape radius: depth() treats a point as escaped once |z| exceeds it.
		 */
		private double _complexNorm;
		/**
		 * x and y are the smallest real and imaginary values shown; width and height are their
		 * spans.
		 */
		private Rectangle2D.Double _region;
		private C _juliaC;
		private boolean _isJulia;
		private boolean _isJuliaInverse;
		private boolean _isOrbitSet;
		private boolean _enumerateOrbit;
		private C _fixPoint1;
		private C _fixPoint2;
		private boolean _isOrbitConstant;
		private C _orbitStart;
		/**
		 * Steps of inverse iteration in calcJuliafromInverse; each step yields four points.
		 */
		private int _inversePoints;
		/**
		 * Maximum number of z²+c steps per pixel in depth() and per sample in iterateCircle.
		 */
		private int _iterationdepth;
		Dimension _resolution;
		private StopWatch _stWatch;
		/**
		 * One entry per pixel in row-major order; View reads it at y*width+x.
		 */
		int[] _result;
		private int _threadCount;
		private boolean _isCircleIteration;
		private int _circlePoints;
		
		
		//packed values filled by copyModel()
		public static class Params
		{
			Rectangle2D.Double _region;
			int[] _result;
			double _complexNorm;
			int _iterationdepth;
			int _orbitdepth;
			double[][] _mandelorbit;
			int[][] _scaledmandelorbit;
			boolean _isOrbitSet;
			boolean _isOrbitConstant;
			int _inversePoints;
			C _orbitStart;
			boolean _enumerateOrbit;
			boolean _isJulia;
			boolean _isJuliaInverse;
			C _juliaC;
			boolean _isCircleIteration;
			double _radiusFactor;
			int _circlePoints;
			int _threadcount;
			boolean _enumeratePoints;
		}
		
		
		/**
		 * setOrbitdepth allocates new orbit arrays, so a snapshot taken before it keeps the old
		 * ones, while calcOrbit writes into whatever arrays are current.
		 */
		public Params copyModel()
		{
			Params mod = new Params();
			mod._region=_region;
			mod._complexNorm = getComplexNorm();
			mod._iterationdepth = getIterationdepth();
			mod._orbitdepth = getOrbitdepth();
			mod._mandelorbit = _mandelorbit;
			mod._scaledmandelorbit = _scaledmandelorbit;
			mod._isOrbitSet=isOrbitset();
			mod._isOrbitConstant = isOrbitConstant();
			mod._inversePoints = getJuliaInvPoints();
			mod._orbitStart = _orbitStart;
			mod._enumerateOrbit =_enumerateOrbit;
			mod._isJuliaInverse = isJuliaInverseset();
			mod._isJulia = isJuliaset();
			mod._juliaC = _juliaC;
			mod._isCircleIteration = isCircleiterated();
			mod._radiusFactor=getRadiusfaktor();
			mod._circlePoints=getCirclePoints();
			mod._enumeratePoints = _enumeratePoints;
			return mod;
		}

		

		public C getFixpoint2() {
			return _fixPoint1;
		}
		
		

		public C getFixPoint1() {
			return _fixPoint2;
		}

		/**
		 * Uses _juliaC. With the initial -2: .25-(-2) = 2.25, and taking its root as 1.5 gives the
		 * fixed points 2 and -1; each satisfies z²-2 = z.
		 */
		private void calcFixpoints(){
			//fixpoints calculated: f(x)=x^2+C   x1:=.5+sqrt(.25-C) x2:=.5-sqrt(.25-C)
			_fixPoint1 = new C(.5).add(new C(.25).sub(_juliaC).sqrt());
			_fixPoint2 = new C(.5).sub(new C(.25).sub(_juliaC).sqrt());
		}
		
		/**
		 * Same formula for any parameter c; _juliaC is left untouched.
		 */
		final void calcFixpoints( C c){
			//fixpoints calculated: f(x)=x^2+C   x1:=.5+sqrt(.25-C) x2:=.5-sqrt(.25-C)
			_fixPoint1 = new C(.5).add(new C(.25).sub(c).sqrt());
			_fixPoint2 = new C(.5).sub(new C(.25).sub(c).sqrt());
		}
		
		/**
		 * When true, orbits and circles start from _orbitStart instead of the mouse point;
		 * calcOrbit shows how this changes the roles of start and parameter.
		 */
		final void setOrbitConstant(boolean b){
			_isOrbitConstant = b;
		}
		
		final boolean isOrbitConstant(){
			return _isOrbitConstant;
		}

		/**
		 * The resolution has to be stored before initialize(), which sizes _result from it.
		 */
		public Model( Dimension size )
		{
			super( Listener.class );
			_resolution = size;
			initialize();
		}
		
		public Dimension getResolution(){ return _resolution;}
		
		/**
		 * Resets the parameters, reallocates _result and both orbit arrays (dropping their
		 * contents), recomputes the fixed points and fires parametersChanged; _resolution is kept.
		 */
		public void initialize()
		{
			_threadCount = 1;
			//region on X-Y-axis (real and imaginary pane) in Double
			_region = new Rectangle2D.Double( -2, -2, 4, 4);

			// Example: 500×500 gives 250000 entries.
			_result = new int[_resolution.width * _resolution.height];
			_complexNorm = 2.0d;
			// With depth 1, depth() can only return 4 (already outside the norm), 0 (escaped after
			// one step) or -1.
			_iterationdepth=1;
			_orbitdepth = 1000;
			_mandelorbit = new double[_orbitdepth][2];
			_scaledmandelorbit = new int[_orbitdepth][2];
			_isOrbitSet = true;
			_isOrbitConstant = false;
			_inversePoints=1250;
			_orbitStart = new C("-.736240359485513675422153433003-.134721209524087813043030936722*i");
			_enumerateOrbit = false;
			_isJulia=false;
			_isJuliaInverse=false;
			// Must be assigned before calcFixpoints() below, which derives both fixed points from
			// it.
			_juliaC = new C(-2.0d, 0.0d);
			_isCircleIteration=false;
			_radiusFactor=1.0d;
			_circlePoints=1000;
			calcFixpoints();
			_enumeratePoints=true;
			_listeners.parametersChanged();
		}
		
		private int getJuliaInvPoints(){return _inversePoints;}
		
		/**
		 * ParameterFrame shows four times this count, since every step yields four points.
		 */
		final void setJuliaInvPoints(int p){ 
			_inversePoints = p;
			_listeners.parametersChanged();
		}
		
		
		/**
		 * Scales the region by scalefactor around a center: the complex point under centerpoint,
		 * or the current center when centerpoint is null. Example: region (-2,-2,4,4) with factor
		 * 2 and no center gives (-4,-4,8,8); factor 0.5 gives (-1,-1,2,2). Only parametersChanged
		 * fires, no recalculation.
		 */
		final void scalePane(double scalefactor, Point centerpoint){
			double x = getRegion().getX();
			double y = getRegion().getY();
			double h = getRegion().height;
			double w = getRegion().width;
			if(centerpoint!=null){
				C c = graphicsPointTocomplexPoint(centerpoint);
				setRegion(new Rectangle2D.Double(c.Re()-w*scalefactor/2.0d,c.Im()-h*scalefactor/2.0d,w*scalefactor,h*scalefactor));
				}
			else{
				setRegion(new Rectangle2D.Double(x+w/2.0d-w*scalefactor/2.0d,y+h/2.0d-h*scalefactor/2.0d,w*scalefactor,h*scalefactor));
			}
					
		}
		
		final void setIterationdepth( int n)
		{
			_iterationdepth = n;
			_listeners.parametersChanged();
		}
		final int getIterationdepth(){return _iterationdepth;}

		/**
		 * Allocates fresh arrays instead of resizing, so earlier orbit points are lost. A depth of
		 * 0 gives empty arrays and calcOrbit then stores nothing. A negative n throws
		 * NegativeArraySizeException, leaving both arrays null.
		 */
		final void setOrbitdepth(int n){
			_mandelorbit = null;
			_scaledmandelorbit = null;
			_orbitdepth = n;
			_mandelorbit = new double[_orbitdepth][2];
			_scaledmandelorbit = new int[_orbitdepth][2];
			_listeners.parametersChanged();
		}

		/**
		 * Switches depth(), calcOrbit and iterateCircle to use _juliaC as the parameter; no
		 * listener is notified.
		 */
		final void setJulia(boolean b){_isJulia = b;}
		final boolean isJuliaset(){ return _isJulia;}
		
		
		final boolean isJuliaInverseset(){ return _isJuliaInverse;}
		final void setJuliaInverse( boolean b){
				_isJuliaInverse = b;
		}

		final C getJuliaC() { return _juliaC;}

		/**
		 * Recomputes both fixed points at once, so after this call they belong to c.
		 */
		final void setJuliaC(C c) { _juliaC = c; calcFixpoints();}

		final int getOrbitdepth(){ return _orbitdepth; }
		
		final void setOrbitStartPoint(C c) {_orbitStart = c;}
		
		final void setOrbit(boolean n){ _isOrbitSet = n;}
		final boolean isOrbitset(){ return _isOrbitSet;}
		final boolean isenumerateOrbitset(){ return _enumerateOrbit;}
		final void setenumerateOrbit(boolean b){ _enumerateOrbit=b;}
		
		final double getComplexNorm(){ return _complexNorm;}
		final void setComplexNorm( double i)
		{
			_complexNorm = i;
			_listeners.parametersChanged();
		}
		
		/**
		 * Flips y from screen direction (down) to math direction (up): with height 500, screen y 0
		 * becomes 500 and 500 becomes 0.
		 */
		final Point mathCoord(Point p){
			return new Point(p.x,_resolution.height-p.y);
		}
		
		/**
		 * The int casts truncate toward zero, and points outside the region give negative or
		 * too-large pixels rather than being clipped. Example with region (-2,-2,4,4) at 500×500:
		 * 0+0i maps to (250,250) and 1+1i to (375,125).
		 */
		final Point complexPointToGraphicsPoint(C c){
			Point p = new Point();
			p.x=(int)((c.Re()-_region.x)*(_resolution.width/_region.width));
			p.y=(int)((_region.y+_region.height-c.Im())*(_resolution.height)/_region.height);
			return p;
		}
		
		/**
		 * Example: pixel (375,125) flips to (375,375), which maps to 1+1i for region (-2,-2,4,4)
		 * at 500×500.
		 */
		final C graphicsPointTocomplexPoint(Point p){
			Point p2 = mathCoord(p);
			double x = (_region.width/_resolution.width)*p2.x + _region.x;
			double y = (_region.height/_resolution.height)*p2.y + _region.y;
			return new C(x,y);
		}
		
		/**
		 * Approximates a Julia set by backward iteration. Starting at a fixed point, four
		 * independent chains each take one step z → ±sqrt(±z − c) per round, with the signs drawn
		 * at random. Every point is stored as pixels in out[step][chain][x or y].
		 */
		final int[][][] calcJuliafromInverse(Point p){
			int k = _inversePoints;
			int[][][] out = new int[k][4][2];
			C c = graphicsPointTocomplexPoint(p);
			// The fixed points come from _juliaC, while c here is the point under p.
			calcFixpoints();
			C z;
			// With _juliaC = -2, _fixPoint2 is -1 with modulus 1 > .5, so it is chosen.
			if(_fixPoint2.abs()>.5) z = _fixPoint2; else z = _fixPoint1;
			C z1 =z;
			C z2 =z;
			C z3 =z;
			// A new Random without a seed on each call, so the chosen signs differ between runs.
			Random r = new Random();
			C[] rand = new C[8];
			for (int i=0;i<out.length;i++){
				for(int j=0; j<8; j++){
					// Eight signs per round, two per chain: one multiplies z before c is
					// subtracted, the other multiplies the square root.
					if( r.nextBoolean()) rand[j]=new C(1d); else rand[j] =new C(-1d);
				}
				//four inverse iterations with randomly chosen signs
				z= rand[0].mul(rand[1].mul(z).sub(c).sqrt());
				Point p0 = complexPointToGraphicsPoint(z);
				out[i][0][0] = p0.x;
				out[i][0][1] = p0.y;
				z1= rand[2].mul(rand[3].mul(z1).sub(c).sqrt());
				Point p1 = complexPointToGraphicsPoint(z1);
				out[i][1][0] = p1.x;
				out[i][1][1] = p1.y;
				z2= rand[4].mul(rand[5].mul(z2).sub(c).sqrt());
				Point p2 = complexPointToGraphicsPoint(z2);
				out[i][2][0] = p2.x;
				out[i][2][1] = p2.y;
				z3= rand[6].mul(rand[7].mul(z3).sub(c).sqrt());
				Point p3 = complexPointToGraphicsPoint(z3);
				out[i][3][0] = p3.x;
				out[i][3][1] = p3.y;																								
				}
			return out;
		}

		public int getCirclePoints() {
			return _circlePoints;
		}



		/**
		 * Read by iterateCircle only; calcCircle uses its own fixed count.
		 */
		public void setCirclePoints(int n) {
			_circlePoints = n;
		}



		public double getRadiusfaktor() {
			return _radiusFactor;
		}



		public void setRadiusfaktor( double n) {
			_radiusFactor = n;
		}



		/**
		 * Samples a circle of radius _radiusFactor around the point under p, or around _orbitStart
		 * when the orbit is constant. It always uses 1000 points, whatever _circlePoints says.
		 * Point i lies at angle 2πi/1000, so i = 250 is directly above the center.
		 */
		final int[][] calcCircle(Point p) {
			C c = graphicsPointTocomplexPoint(p);
			C r;
			int m=1000;
			int[][] out =new int[m][2];
			if(_isOrbitConstant) c = _orbitStart;
			for(int i=0; i<m; i++){
				r = C.exp(new C(0d, 2*Math.PI*i/m));
				r=r.mul(new C(_radiusFactor,0d));
				r=r.add(c);
				Point point = complexPointToGraphicsPoint(r);
				out[i][0] = point.x;
				out[i][1] = point.y;
			}
			return out;
		}
		
		/**
		 * Takes the same circle with _circlePoints samples and pushes each sample _iterationdepth
		 * times through z²+c, returning the end points. Outside Julia mode each sample is its own
		 * parameter; in Julia mode all samples use _juliaC. There is no escape test, so large
		 * values may become infinite or NaN, which the int casts turn into extreme ints or 0.
		 */
		final int[][] iterateCircle(Point p){
			C c = graphicsPointTocomplexPoint(p);
			C d;
			C r;
			int m=_circlePoints;
			int[][] out =new int[m][2];
			if(_isOrbitConstant) c = _orbitStart;
			for(int i=0; i<m; i++){
				d = new C(0d, 2*Math.PI*i/m).exp();
				d=d.mul(new C(_radiusFactor,0d));
				d=d.add(c);
				r=d;
				if(_isJulia) d = _juliaC;
				for(int j = 0; j<_iterationdepth; j++){
					r=cfunc(r,d);
				}
				Point point = complexPointToGraphicsPoint(r);
				out[i][0] = point.x;
				out[i][1] = point.y;
			}
			return out;
		}

		final boolean isCircleiterated() {
			return _isCircleIteration;
		}
		

		final void setCircleiterated( boolean b) {
			_isCircleIteration = b;
		}
		
		
		/**
		 * Returns the model's own _scaledmandelorbit array, which the next call overwrites.
		 */
		final int[][] getscaledOrbit(C c)
		{
			return calcOrbit(c);
		}


		/**
		 * Three roles: Mandelbrot (start and parameter both c), Julia (parameter _juliaC, start c
		 * or the frozen _orbitStart), and frozen Mandelbrot (parameter _orbitStart, start 0). Row
		 * i holds z after i+1 steps, so the start itself is never stored. Example in Mandelbrot
		 * mode with c = -1: the rows alternate 0, -1, 0, -1.
		 */
		private int[][] calcOrbit( C c )
		{
			C r = c;
			if(_isJulia){
				c = _juliaC;
				if(_isOrbitConstant) r=_orbitStart;
			}
			
			//constant orbit start used as parameter, iteration starts at 0
			if((_isOrbitConstant)&!(_isJulia)){
				c=_orbitStart;
				r=new C(0d,0d);
			}
			
					
			for( int i=0; i < _orbitdepth; i++)
			{

				r = cfunc(r,c);
				_mandelorbit[i][0]=r.Re(); 
				_mandelorbit[i][1]=r.Im();
				// Same mapping as complexPointToGraphicsPoint, written out inline.
				_scaledmandelorbit[i][0] =(int)((_mandelorbit[i][0]-_region.x)*(_resolution.width/_region.width));
				_scaledmandelorbit[i][1] = (int)((_region.y+_region.height-_mandelorbit[i][1])*(_resolution.height)/_region.height);
			}
			return _scaledmandelorbit;
		}
		
		

		/**
		 * Times one full pass. It starts get_threadCount() worker threads and waits for them, then
		 * prints the time and fires newValuesCalculated on the calling thread. A count of 0 starts
		 * no worker and fires at once; a negative count throws NegativeArraySizeException.
		 */
		final void calc()
		{
			_stWatch = new StopWatch();
			_stWatch.start();
			// One int array handed to every worker along with colsPerTurn, so all workers read and
			// write the same cell.
			final int[] current = new int[1];

			final int colsPerTurn = 10;
			Thread[] threads = new Thread[get_threadCount()];
			for( int i=0; i < threads.length; i++)
			{
				threads[i] = new Thread( new MandelModelClosure( this, current, colsPerTurn));
				threads[i].start();
			}
			try
			{
				for( Thread t : threads)
					t.join();
			}
			catch( InterruptedException ex)
			{
				// An interrupt is only printed: the remaining joins are skipped, and listeners are
				// still notified, possibly before every worker has finished.
				ex.printStackTrace();
			}
			_stWatch.stop();
			System.out.println("Calc time = "+_stWatch.toString());
			_listeners.newValuesCalculated();
		}

		/**
		 * Same formula as graphicsPointTocomplexPoint but without the y flip, so pixel (0,0) gives
		 * -2-2i for region (-2,-2,4,4).
		 */
		final Point2D.Double scale( Point p)
		{
			double x = (_region.width / _resolution.width)*p.x + _region.x;
			double y = (_region.height / _resolution.height)*p.y + _region.y;
			Point2D.Double ret = new Point2D.Double( x, y);
			return ret;
		}
		
		private int[] getResult(){ return _result;}

		/**
		 * Drops earlier results and notifies no listener; View picks up the new size on the next
		 * newValuesCalculated.
		 */
		final void setResolution( Dimension resolution)
		{
			_resolution = resolution;
			_result = new int[_resolution.width * _resolution.height];
		}

		final Rectangle2D.Double getRegion(){ return _region;}

		/**
		 * Replaces the rectangle instead of changing it, so Params snapshots keep the region they
		 * were taken with.
		 */
		final void setRegion(Rectangle2D.Double region)
		{
			_region = region;
			_listeners.parametersChanged();
		}

		/**
		 * Multiplies 2^n factors (z − r_m), where each root r_m is cos(π(2m+1)/2^(n+1)) times 2+i;
		 * n = 1 gives two factors with roots cos(π/4)(2+i) and cos(3π/4)(2+i).
		 */
		private C Test(C c, int n)
		{
			C z = new C(c.Re(), c.Im());
			C ztemp = new C(1d,0d);
			int ob = (int) Math.pow(2d, n)-1;
			int k = (int) Math.pow(2d,n+1);
			for(int m=0;m<=ob;m++){
				ztemp=ztemp.mul(z.sub(C.cos(new C(Math.PI*(2*m+1)/k,0d)).mul(new C(2.0d,1.0d))));
			}
			return ztemp;
		}

		/**
		 * Product of the n factors (z − cos(π(2m−1)/(2n))) for m = 1..n, scaled by 2^(n−1); for n
		 * = 2 the roots are ±√2/2 and the result is 2(z² − 1/2) = 2z² − 1.
		 */
		private C Tschebyschow1(C c, int n)
		{
			C z = new C(c.Re(), c.Im());
			C ztemp = new C(1d,0d);
			int ob = n;
			int k = (int) Math.pow(2d,n-1);
			for(int m=1;m<=ob;m++){
				ztemp=ztemp.mul(z.sub(Math.cos(Math.PI*(2*m-1)/(n*2))));
			}
			return ztemp.mul(k);
			
			
		}
		
		/**
		 * Product of 2^n factors (z − 2cos(π(2m+1)/2^(n+1))); for n = 1 the roots are ±√2, giving
		 * z² − 2, the map z²+c at c = -2.
		 */
		private C julia_minus2(C c, int n){
			C z = new C(c.Re(),c.Im());
			C ztemp = new C(1d,0d);
			int ob = (int) Math.pow(2d,n)-1;
			int k = (int) Math.pow(2d,n+1);
			
			for(int m=0;m<=ob;m++){
				ztemp=ztemp.mul(z.sub(2.0d*Math.cos(Math.PI*(2*m+1)/k)));
			}
			return ztemp;
		}
		
		/**
		 * The single step z → z² + c shared by depth, calcOrbit and iterateCircle.
		 */
		private C cfunc( C r, C c)
		{
			return C.pow( r, 2.0).add( c);
		}

		/**
		 * Escape value for pixel (x,y), with y counted down from the top: y = 0 maps to the top
		 * edge of the region. It returns 4·i when |z| first exceeds _complexNorm in step i+1,
		 * _iterationdepth·4 when the start is already outside, and -1 when the point never
		 * escapes. Outside Julia mode the iteration starts at c rather than 0, so step 1 yields
		 * c²+c. Example: an escape in step 11 returns 40, which View shows as hue 40/256.
		 */
		final int depth( double x, double y)
		{
			double re = _region.x + (_region.width / _resolution.width)*x;
			double im = _region.y + (_region.height / _resolution.height)*(_resolution.height-y);
			C c = new C( re, im);
			C z=c;
			if(_isJulia) c=_juliaC;
			if( z.abs() > _complexNorm) return _iterationdepth*4;
			for( int i=0; i < _iterationdepth; i++)
			{
				z = cfunc( z, c);
				if( z.abs() > _complexNorm) return i*4;
			}
			return -1;
		}
		/**
		 * Read by calc() when it creates its threads, so a change affects the next pass only.
		 */
		final void set_threadCount(int _threadCount) { this._threadCount = _threadCount; }
		private int get_threadCount() { return _threadCount; }
	}
	
	/**
	 * The main frame takes its initial size from this resolution.
	 */
	public Model _model = new Model( new Dimension(500,500));
	public Status.Model _status = new Status.Model();
	/**
	 * The View constructor stores this model in View's static field, so every View shares it.
	 */
	public View _p = new View( _model, _status);
	public View _p2;
	/**
	 * Assigned in setMainFrame and used by the frame's move and resize handlers.
	 */
	public static ParameterFrame _paraFrame;
	
	/**
	 * Adds the Action objects of p, so the menu bar and the view's context menu trigger the same
	 * actions.
	 */
	private JMenuBar setMenueBar(View p){
		JMenuBar mb = new JMenuBar();
		JMenu menu = new JMenu("File");
		menu.add(p.showParaFrame);
		menu.add(p.close);
		mb.add(menu);
		JMenu menuEdit = new JMenu("Edit");
		JMenu julia = new JMenu("Julia");
		julia.add(p.calcInverseJulia);
		julia.add(p.calcJuliafromClipboard);
		JMenu orbit = new JMenu("Orbit");
		orbit.add(p.calcorbit);
		orbit.add(p.enumerateorbit);
		orbit.add(p.setOrbitfromClipboard);
		orbit.add(p.orbitConstant);
		menuEdit.add(julia);
		menuEdit.addSeparator();
		menuEdit.add(orbit);
		menuEdit.addSeparator();
		menuEdit.add(p.zoomoutPane);
		menuEdit.add(p.iterdepth);
		menuEdit.add(p.isoquant);
		menuEdit.addSeparator();
		menuEdit.add(p.plotCPoints);
		menuEdit.add(p.plotFFTPoints);
		menuEdit.add(p.enumeratePoints);
		menuEdit.addSeparator();
		menuEdit.add(p.showCircleIter);
		menuEdit.addSeparator();
		menuEdit.add(p.reset);
		mb.add(menuEdit);
		return mb;
	}
	
	/**
	 * Order matters here. The Status view and ParameterFrame register before the first calc(), so
	 * both receive its newValuesCalculated. calc() runs before setVisible, so the window opens
	 * with a finished image.
	 */
	private void setMainFrame(){
		final JFrame f = new JFrame( "Mandelbrot");
		f.setLayout(new BorderLayout());
		f.setBounds(0, 0, _model._resolution.width, _model._resolution.height);
		f.add( _p, BorderLayout.CENTER);
		_p.setDoubleBuffered(true);
		f.add( new Status.View( _model, _status), BorderLayout.PAGE_END);
		f.setJMenuBar(setMenueBar(_p));
		f.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE);
		_paraFrame = new ParameterFrame( _model,_p);
		// Keeps the parameter window docked to the right of the main frame; when the frame is
		// maximized, the window is placed inside its top-right corner at y 27 and kept on top.
		f.addComponentListener( new ComponentAdapter() {
		    public void componentResized( ComponentEvent e ) {
		    	// The state is compared for equality, so a frame maximized in one direction only
		    	// counts as not maximized.
		    	if(f.getExtendedState() != f.MAXIMIZED_BOTH){
		    		_paraFrame.setAlwaysOnTop(false);
		    		_paraFrame.setBounds(f.getBounds().x+f.getBounds().width, f.getBounds().y, _paraFrame.getWidth(), _paraFrame.getHeight());}
		    	else {
		    		_paraFrame.setAlwaysOnTop(true);
		    		_paraFrame.setLocation(f.getBounds().width-_paraFrame.getWidth(), 27);
		    		}
		    }
		});
		// Applies the same docking when the frame moves as when it is resized.
		f.addComponentListener( new ComponentAdapter() {
		    public void componentMoved( ComponentEvent e ) {
		    	if(f.getExtendedState() != f.MAXIMIZED_BOTH) {
		    		_paraFrame.setAlwaysOnTop(false);
		    		_paraFrame.setBounds(f.getBounds().x+f.getBounds().width, f.getBounds().y, _paraFrame.getWidth(), _paraFrame.getHeight());}
		    	else{
		    		_paraFrame.setAlwaysOnTop(true);
		    		_paraFrame.setLocation(f.getBounds().width-_paraFrame.getWidth(), 27);
		    		}
		    }
		});
		
		
		_model.calc();

		f.setVisible(true);
	}

	/**
	 * Any exception while building the window or during the first calculation is printed, and main
	 * then returns.
	 */
	public static void main( String args[])
	{
		try
		{
			Mandel m = new Mandel();
			m.setMainFrame();
		}
		catch( Exception e){ e.printStackTrace();} 
	}

	/**
	 * Text fields for the numeric parameters, a thread-count field, a calculate button and a
	 * history panel, whose listeners are closure classes given this frame. Each finished
	 * calculation adds a Params snapshot and an image to two parallel arrays of 200 slots.
	 */
	static class ParameterFrame extends JFrame implements Listener{
		
		Model _model;
		JTextField _threads;
		JTextField _itermaxText;
		JTextField _complexNormText;
		JTextField _orbitPointsText;
		JTextField _juliaInvpointsText;
		JTextField _circlePointsText;

		private JPanel _panel = new JPanel();
		private JPanel _panel2 = new JPanel();
		private JPanel _historypanel = new JPanel();
		private JButton _button = new JButton( "calculate");
		private JLabel _timecalc = new JLabel("");	;	
		/**
		 * While true, parametersChanged does not rewrite the text fields.
		 */
		boolean _mySelf=false;
		private int _archivedepth;
		Model.Params[] _archiveModels;
		BufferedImage[] _image;
		/**
		 * _i is the archive slot drawn on the history panel; _imax is the number of filled slots.
		 * newValuesCalculated advances both together.
		 */
		int _i =0;
		int _imax=0;
		View _view;
		
		public ParameterFrame(Model model, View view){	
			_model=model;
			_view=view;
			_model.addListener( this,this);
			_archivedepth=200;
			_archiveModels = new Model.Params[_archivedepth];
			_image = new BufferedImage[_archivedepth];
			setTitle("parameters");
			setBounds(500,0,200,380);
			setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
			setLayout(new BorderLayout());
			_panel.setLayout(new GridLayout(7,2,2,2));
			add( _panel, BorderLayout.NORTH);
			_itermaxText = new JTextField( String.valueOf(_model.getIterationdepth()));
			_itermaxText.setFont(new Font("Sanserif",Font.BOLD,16));
			_complexNormText = new JTextField( String.valueOf(_model.getComplexNorm()));
			_complexNormText.setFont(new Font("Sanserif",Font.BOLD,16));
			_orbitPointsText = new JTextField(String.valueOf(_model.getOrbitdepth()));
			_orbitPointsText.setFont(new Font("Sanserif",Font.BOLD,16));
			_panel.add( new JLabel( "  Iterationdepth"));
			_itermaxText.addKeyListener( new MandelParameterFrameClosure( this));
			_itermaxText.addKeyListener( new MandelParameterFrameClosure2( this));
			_panel.add(_itermaxText);
			_panel.add( new JLabel( "  ComplexNorm"));
			_complexNormText.addKeyListener( new MandelParameterFrameClosure3( this));
			_panel.add(_complexNormText);
			_panel.add( new JLabel( "  orbit points"));
			_orbitPointsText.addKeyListener( new MandelParameterFrameClosure4( this));
			_panel.add(_orbitPointsText);
			_panel.add( new JLabel( "  juliaInv points"));
			// Shows four points per inverse step, so the initial 1250 steps appear as 5000.
			_juliaInvpointsText = new JTextField(String.valueOf(_model.getJuliaInvPoints()*4));
			_juliaInvpointsText.setFont(new Font("Sanserif",Font.BOLD,16));
			_juliaInvpointsText.addKeyListener( new MandelParameterFrameClosure5( this));
			_panel.add(_juliaInvpointsText);
			_panel.add( new JLabel( "  circle points"));
			_circlePointsText = new JTextField(String.valueOf(_model.getCirclePoints()));
			_circlePointsText.setFont(new Font("Sanserif",Font.BOLD,16));
			_circlePointsText.addKeyListener( new MandelParameterFrameClosure6( this));
			_panel.add(_circlePointsText);
			
			
			_panel.add( new JLabel(" Threads"));
			// Starts at 1, matching the model's initial thread count; parametersChanged never
			// refreshes it.
			_threads = new JTextField("1");
			_threads.setFont( new Font("Sanserif", Font.BOLD, 16));
			_panel.add(_threads);
			_panel.add(_button);
			_button.addActionListener( new MandelParameterFrameClosure7( this));
			_panel2.setLayout(new BorderLayout());
			JLabel historyLabel = new JLabel("  history Panel (in work)");
			historyLabel.setToolTipText( "click mouseLeft for backword history ; mouseRight for forward history");
			_panel2.add(historyLabel, BorderLayout.NORTH);
			_historypanel.setToolTipText( "click mouseLeft for backword history ; mouseRight for forward history");
			_panel2.add(_timecalc, BorderLayout.PAGE_END);
			
			add(_panel2,BorderLayout.CENTER);
			_historypanel .addMouseListener( new MandelParameterFrameClosure8( this));
			_panel2.add(_historypanel, BorderLayout.CENTER);
			
			setVisible(true);
		}
		
		/**
		 * Refreshes five fields from the model; the thread field is not among them.
		 */
		public void parametersChanged(){
			
			if(!_mySelf){
				_itermaxText.setText(String.valueOf(_model.getIterationdepth()));
				_complexNormText.setText(String.valueOf(_model.getComplexNorm()));
				_orbitPointsText.setText(String.valueOf(_model.getOrbitdepth()));
				_juliaInvpointsText.setText(String.valueOf(_model.getJuliaInvPoints()*4));
				_circlePointsText.setText(String.valueOf(_model.getCirclePoints()));
			}
			
		}
		
		/**
		 * If the view has an image and slots remain, draws a scaled copy of it into slot _imax,
		 * the next free one. It then draws slot _i onto the history panel through that panel's
		 * getGraphics.
		 */
		public void paint(Graphics g){
			super.paint(g);
			if((_view._image!=null)&&(_imax<_archivedepth)){
				_image[_imax]= new BufferedImage(_historypanel.getWidth(), _historypanel.getHeight(),BufferedImage.TYPE_INT_RGB);
				Graphics2D gi = _image[_imax].createGraphics();
				gi.drawImage(_view._image, 0, 0, _historypanel.getWidth(), _historypanel.getHeight(), 0, 0, _view._image.getWidth(), _view._image.getHeight(), null);
				gi.dispose();
			}
			if((_i<_archivedepth)&&(_image[_i]!=null)&(_historypanel!=null)){
				Graphics2D g2= (Graphics2D) _historypanel.getGraphics();
				g2.drawImage(_image[_i], 0, 0, _historypanel.getWidth(), _historypanel.getHeight(), 0, 0, _image[_i].getWidth(), _image[_i].getHeight(), null);
				g2.dispose();}
		}
		
		/**
		 * Calls the view's newValuesCalculated itself, so _view._image holds the new picture
		 * before archiving whatever order listeners run in; the view also rebuilds through its own
		 * registration. After 200 calculations nothing more is archived.
		 */
		public void newValuesCalculated(){
			_view.newValuesCalculated();
			_timecalc.setText("time: "+_model._stWatch+" sec.");
			if(_imax<_archivedepth){
				Graphics2D g= (Graphics2D) _historypanel.getGraphics();
					System.out.println("in Interface method;  _imax: "+_imax);
					_archiveModels[_imax] = _model.copyModel();
					_image[_imax]= new BufferedImage(_historypanel.getWidth(), _historypanel.getHeight(),BufferedImage.TYPE_INT_RGB);
					Graphics2D gi = _image[_imax].createGraphics();
					gi.drawImage(_view._image, 0, 0, _historypanel.getWidth(), _historypanel.getHeight(), 0, 0, _view._image.getWidth(), _view._image.getHeight(), null);
					// The slot ends up referring to the view's full-size image; the scaled copy
					// drawn into it just before is dropped.
					_image[_imax] = _view._image;
					// Draws slot _i scaled to the panel's current size.
					g.drawImage(_image[_i], 0, 0, _historypanel.getWidth(), _historypanel.getHeight(), 0, 0, _image[_i].getWidth(), _image[_i].getHeight(), null);
					g.dispose();
					gi.dispose();
					_i++;
					_imax++;
			}
		}

	}
	
	/**
	 * The fractal panel: it renders _result as colors, holds the context menu, and owns the
	 * Actions shared with the menu bar; mouse, motion and resize handling live in closure classes
	 * given this view.
	 */
	static class View extends JPanel implements Listener
	{
		public JPopupMenu _popupPane;
		 JCheckBoxMenuItem _calculateOrbit;
		 JCheckBoxMenuItem _enumerateOrbitPoints;
		 JCheckBoxMenuItem _setOrbitConstant;
		 JCheckBoxMenuItem _calculateJulia;
		 JCheckBoxMenuItem _calculateInverseJulia;
		JCheckBoxMenuItem _showCircleIt;
		JCheckBoxMenuItem _showNumbers;
		/**
		 * Static, so all Views share the model passed to the most recent constructor call.
		 */
		static Model _model;
		final Status.Model _status;
		BufferedImage _image;
		public JTextField _complexregiontext;
		public JTextField _currentPoint;
		public JMenu _subPopupOrbit;
		public JMenu _subPopupJulia;
		public Point _origin;
		int _mouseButton;
		
		/**
		 * Builds the rectangle spanned by two corners given in any order, using absolute
		 * differences for width and height. Example: fixed (1,1) and variable (0,3) give x 0, y 1,
		 * w 1, h 2. When x or y values tie, the last branch applies: x from fixed, y from
		 * variable.
		 */
		public Rectangle2D.Double variableRect(Point2D.Double fixed, Point2D.Double variable){
		double x=0;
		double y=0;
		double h=0;
		double w=0;
		
		w= Math.abs(variable.x-fixed.x);
		h= Math.abs(variable.y-fixed.y);
		
		if((variable.x>fixed.x)&(variable.y>fixed.y)){
			x=fixed.x;
			y=fixed.y;
		}
		else if((variable.x<fixed.x)&(variable.y<fixed.y)){
			x=variable.x;
			y=variable.y;
		}
		else if((variable.x<fixed.x)&(variable.y>fixed.y)){
			x=variable.x;
			y=fixed.y;
		}
		else{
			x=fixed.x;
			y=variable.y;
		}
		
		Rectangle2D.Double r2 = new Rectangle2D.Double(x,y,w,h);
		return r2;
		
		}
		
		
		/**
		 * If the points share an x or a y coordinate, none of the four strict tests holds and
		 * nothing is drawn.
		 */
		public void drawRect( Graphics g, Point p1,Point p2){
			int w=Math.abs(p2.x-p1.x);
			int h=Math.abs(p2.y-p1.y);
			
				if( (p2.x>p1.x)&(p2.y>p1.y)) g.drawRect(p1.x,p1.y,w,h);
				if( (p2.x<p1.x)&(p2.y<p1.y)) g.drawRect(p2.x,p2.y,w,h);
				if( (p2.x<p1.x)&(p2.y>p1.y)) g.drawRect(p2.x,p1.y,w,h);
				if( (p2.x>p1.x)&(p2.y<p1.y)) g.drawRect(p1.x,p2.y,w,h);
			
			}
		
		int _xDir=0;		
		
		/**
		 * The Action fields are initialized before this body runs, so setpopup can use them.
		 * setSubPopup fills the submenus that setpopup creates, so the two calls must stay in this
		 * order.
		 */
		public View( Model model, Status.Model statusModel)
		{
			_model = model;
			_model.addListener( this, this);
			_status = statusModel;
			addMouseListener( new MandelViewClosure20( this));
			addMouseMotionListener( new MandelViewClosure21( this));
			addMouseListener( new MandelViewClosure22( this));
			addComponentListener( new MandelViewClosure23( this));

			setpopup();
			setSubPopup();

		}

	// Setting Contextmenu

		private void setpopup(){
			_popupPane = new JPopupMenu();
			_subPopupOrbit = new JMenu("Orbit");
			_subPopupJulia = new JMenu("Julia");
			_popupPane.add(_subPopupJulia);
			_popupPane.addSeparator();
			_popupPane.add(_subPopupOrbit);
			_popupPane.addSeparator();
			_popupPane.add( new JMenuItem( recalc));
			_popupPane.add( new JMenuItem( zoomoutPane));
			_popupPane.add( new JMenuItem( iterdepth));	
			_popupPane.add( new JMenuItem( isoquant));
			_popupPane.addSeparator();
			_popupPane.add( new JMenuItem( plotCPoints));
			_popupPane.add( new JMenuItem( plotFFTPoints));
			_showNumbers = new JCheckBoxMenuItem( enumeratePoints);
			_popupPane.add(_showNumbers);
			_popupPane.addSeparator();
			_showCircleIt = new JCheckBoxMenuItem(showCircleIter);
			_popupPane.add(_showCircleIt);
			_popupPane.addSeparator();
			_popupPane.add( new JMenuItem( reset));
			_popupPane.addSeparator();
			_popupPane.add( new JMenuItem( close));
			add(_popupPane);
		}

		/**
		 * The orbit box starts checked, matching _isOrbitSet = true from initialize().
		 */
		private void setSubPopup(){
			_calculateOrbit = new JCheckBoxMenuItem(calcorbit);
			_subPopupOrbit.add( _calculateOrbit);
			_calculateOrbit.setSelected(true);
			_enumerateOrbitPoints = new JCheckBoxMenuItem(enumerateorbit);
			_subPopupOrbit.add( _enumerateOrbitPoints);
			JMenuItem getComplexfromClipboard = new JMenuItem(setOrbitfromClipboard);
			_subPopupOrbit.add( getComplexfromClipboard);
			JMenuItem m_copyOrbitsToClipboard = new JMenuItem(copyOrbitsToClipboard);
			_subPopupOrbit.add( m_copyOrbitsToClipboard);
			_setOrbitConstant = new JCheckBoxMenuItem(orbitConstant);
			_subPopupOrbit.add( _setOrbitConstant);
			_calculateInverseJulia = new JCheckBoxMenuItem(calcInverseJulia);
			_calculateInverseJulia.setSelected(true);
			_subPopupJulia.add(_calculateInverseJulia);
			_calculateJulia= new JCheckBoxMenuItem(calcJulia);
			_subPopupJulia.add(_calculateJulia);
			_subPopupJulia.add(calcJuliafromClipboard);
		}
		
		
	//recalculation
		private Action recalc = new MandelViewClosure( this, "Recalc", null, "Recalculate the image", KeyEvent.VK_A, 0);
	// pane scaling	
		private Action zoomoutPane = new MandelViewClosure2( this, "zoom out", null, "double pane", KeyEvent.VK_B, 0);
	// increasing iteration depth		
		private Action iterdepth = new MandelViewClosure3( this, "double iterationdepth", null, "double iterationdepth", KeyEvent.VK_C, 0);
	// increasing isoquant		
		private Action isoquant = new MandelViewClosure4( this, "double isoquant", null, "double isoquant", KeyEvent.VK_D, 0);
	//setting the Circle-Iteration		
		private Action showCircleIter = new MandelViewClosure5( this, "iterate Circle", null, "iterate Circle under Iteration", KeyEvent.VK_Y, 0);
	//setting for using the InverseJulia-algorithm
		private Action calcInverseJulia = new MandelViewClosure6( this, "calc InverseJulia", null, "calc InverseJulia", KeyEvent.VK_E, 0);
	//setting for using the Julia-algorithm	
		private Action calcJulia = new MandelViewClosure7( this, "Julia from mouse / Mandelbrot ", null, "calculate Juliaset(from mousepoint)/Mandelbrot", KeyEvent.VK_F, 0);

// Calculate Julia from Complex-Stringparameter from clipboard
		private Action calcJuliafromClipboard = new MandelViewClosure8( this, "calculate Julia from Clipboard", null, "take Complex-Stringparam from Clipboard", KeyEvent.VK_G, 0);

// calculate the Orbits	
		private Action calcorbit = new MandelViewClosure9( this, "Toggle Calculate Orbit", null, "Show Orbitpoints", KeyEvent.VK_H, 0);

//enumerate the orbitpoints
		private Action enumerateorbit = new MandelViewClosure10( this, "enumerate Orbitpoints", null, "enumerate Orbitpoints", KeyEvent.VK_I, 0);

//Setting Orbitstart from Clipboard
		private Action setOrbitfromClipboard = new MandelViewClosure11( this, "set Orbitstart from Clipboard", null, "set Orbitstart from Clipboard", KeyEvent.VK_J, 0);
		
//Copy Orbitpoints to Clipboard	
		private Action copyOrbitsToClipboard = new MandelViewClosure12( this, "copy Orbitpoints to Clipboard", null, "copy Orbitpoints to Clipboard", KeyEvent.VK_X, 0);
		
// Freeze the orbit start		
		private Action orbitConstant = new MandelViewClosure13( this, "Orbitstart constant", null, "freezze Orbitstart (Orbit constant)", KeyEvent.VK_K, 0);

//Paint Complex point on graphicspane		
		private Action plotCPoints = new MandelViewClosure14( this, "plot Complexpoints from Clipboard", null, "Plot Complex Points from Clipboard on graphicpane; seperator is , or ;", KeyEvent.VK_M, 0);
		
//Paint FFT points on graphicspane
		private Action plotFFTPoints = new MandelViewClosure15( this, "convert Complexpoints to FFT-points (green) from Clipboard", null, "Plot FFT Points from Clipboard on graphicpane; seperator is , or ;", KeyEvent.VK_T, 0);
		
//show enumerate points		
		private Action enumeratePoints = new MandelViewClosure16( this, "enumerate points", null, "enumerate points", KeyEvent.VK_Z, 0);
		
//show Parameterframe		
		private Action showParaFrame = new MandelViewClosure17( this, "show Parameterframe", null, "Show the parameter-frame", KeyEvent.VK_P, 0);
		
//Reset
		private Action reset = new MandelViewClosure18( this, "Reset", null, "Reset and Recalculate the image", KeyEvent.VK_N, 0);

//exit	
		private Action close = new MandelViewClosure19( this, "Close", null, "Close the Application", KeyEvent.VK_O, 0);
		


		/**
		 * Stretches the last image to the panel size, so a resized panel shows a scaled picture
		 * until the next calculation; before the first calculation nothing is drawn.
		 */
		public void paint( Graphics gr)
		{	
			if( _image == null) return;
			Graphics2D g2 = (Graphics2D) gr;
			g2.drawImage( _image, 0, 0, getWidth(), getHeight(), 0, 0, _image.getWidth(), _image.getHeight(), null);
		}

	//calculation of the view(pixel)
		public void newValuesCalculated()
		{
			// A new image for every calculation, so an image already archived in ParameterFrame is
			// not repainted.
			_image = new BufferedImage( _model.getResolution().width, _model.getResolution().height, BufferedImage.TYPE_INT_RGB);
			Graphics2D gi = _image.createGraphics();
			for( int x=0; x < _model.getResolution().width; x++)
				for( int y=0; y < _model.getResolution().height; y++)
				{
					Color c;
					// Row-major lookup; the image width equals the model's resolution width.
					switch( _model.getResult()[y*_image.getWidth()+x])
					{
						case -1:
						{
							c = Color.black;
							break;
						}
						default:

							// Hue is depth/256, and Color.getHSBColor uses only the fractional
							// part of the hue, so depth 256 (i = 64) gives the same red as 0 and
							// the colors repeat every 64 steps.
							c = Color.getHSBColor( _model.getResult()[y*_image.getWidth()+x]/256f, 1f, 1f);
					}
					gi.setColor( c);
					// A line from a point to itself sets exactly one pixel.
					gi.drawLine( x, y, x, y);
				}
			gi.dispose();
			// The crosshair appears once an image exists.
			setCursor( Cursor.getPredefinedCursor( Cursor.CROSSHAIR_CURSOR));
			repaint();
		}
		
		
		public void parametersChanged(){};
	}
}
