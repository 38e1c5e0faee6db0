/*
 * Checks C against known values: its text forms, its arithmetic and its round trip through Polar.
 */
package dek.color;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CTest {
	/**
	 * Both parts must agree within 1e-12; the message names the number as text.
	 */
	static void assertC(double re, double im, C c) {
		assertEquals("Re of " + c, re, c.Re(), 1e-12);
		assertEquals("Im of " + c, im, c.Im(), 1e-12);
	}

	@Test
	public void parsesTheTextForms() {
		assertC(1, 2, new C("1+2i"));
		assertC(-0.5, -3, new C("-.5-3*i"));
		assertC(0, 1, new C("i"));
		assertC(0, -1, new C("-i"));
		assertC(0, 3, new C("3j"));
		assertC(2.5, 0, new C("2.5"));
		assertC(0.001, 200, new C("1e-3+2e2*i"));
		assertC(1, 2, new C(" 1 + 2 i"));
		// toString must give text that parses back to the same number.
		C c = new C(-0.7362403594855137, -1.0E-5);
		assertC(c.Re(), c.Im(), new C(c.toString()));
	}

	@Test
	public void computes() {
		assertC(0, 2, new C(-4).sqrt());
		assertC(-1, 0, C.exp(new C(0, Math.PI)));
		assertC(0, 2, C.pow(new C(1, 1), 2));
		assertC(0, 0, C.pow(new C(0, 0), 2));
		// (1+2i)/(3+4i) = (1+2i)(3-4i)/25 = (11+2i)/25 = 0.44+0.08i.
		assertC(0.44, 0.08, new C(1, 2).div(new C(3, 4)));
		assertC(-5, 10, new C(1, 2).mul(new C(3, 4)).add(new C(0, 0)));
		assertC(-2, -2, new C(1, 2).sub(new C(3, 4)));
	}

	@Test
	public void polarConvertsBack() {
		Polar p = new C(3, 4).polar();
		assertEquals(5, p.abs(), 1e-12);
		assertC(3, 4, p.fromPolar());
		// Multiplying 3+4i by itself in polar form gives 9-16+24i = -7+24i.
		assertC(-7, 24, Polar.mul(p, p).fromPolar());
		assertEquals(90, new C(0, 2).polar().phiDegree(), 1e-12);
	}
}
