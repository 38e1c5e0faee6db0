/*
 * Holds a complex number as modulus and argument in radians, converts it to Cartesian parts, and
 * multiplies two such numbers by multiplying the moduli and adding the arguments.
 */
package dek.color;

/** 
 * Polarkoordinatendarstellung komplexer Zahlen und Berechnungen damit
 */
   public class Polar {
	   private double _phi, _abs;

 	   public Polar(double modulus, double argument) {
 		   _abs = modulus; _phi = argument; 	   
 	   }


	   public C fromPolar() {
		   double re=_abs*Math.cos(_phi);
		   double im=_abs*Math.sin(_phi);
 		   return new C(re,im);
	   }



	   public double phi() {
		   return _phi;
	   }


	   public double phiDegree() {
		   return _phi/(2*Math.PI)*360;
	   }


	   public double abs() {
		   return _abs;
	   }



	   public static Polar mul(Polar c1,Polar c2) {
		   // For example, (2, PI/4) times (3, PI/4) gives (6, PI/2); the summed argument is not
		   // wrapped into a single turn.
		   return new Polar(c1._abs*c2.abs(),c1._phi+c2._phi);
	   }




}
