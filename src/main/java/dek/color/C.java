package dek.color;

/**
 * Complex number re + im*i. The fields are set only in constructors, and every operation returns a
 * new instance.
 */
class C {
	public static final C I = new C(0, 1);

	private double _re, _im;

	public C(final double real, final double imaginary) {
		_re = real;
		_im = imaginary;
	}

	public C(final double real) {
		_re = real;
		_im = 0;
	}

	public double Re() {
		return _re;
	}

	public double Im() {
		return _im;
	}

	@Override
	public String toString() {
		// A negative imaginary part prints as "3.0+-2.0*i"; the string constructor turns "+-" into
		// "-", so this text parses back.
		return Re() + "+" + Im() + "*i";
	}

	public Polar polar() {
		// The angle comes from atan2 and lies in the range -pi to pi.
		return new Polar(Math.sqrt(_re * _re + _im * _im), Math.atan2(_im, _re));
	}

	/**
	 * Parses forms such as "3", "2i", "3+2*I" or ones with an exponent. A field stays 0 when no
	 * branch assigns it.
	 */
	public C(String s) {
		// Any text holding NaN is replaced as a whole, so the result is the largest finite double
		// with imaginary part 0.
		if (s.contains("NaN")) {
			s = "1.7976931348623157E+308";
		}

		s = s.replace("+-", "-");
		s = s.replaceAll("[\\s]*", "");// delete all whitespace
		// Drops a dot that ends a number: "3.+2i" becomes "3+2i".
		s = s.replaceAll("\\.([\\+\\-\\*])", "$1");

		// Rewrites an imaginary unit written without "*" into "*I" form: "i" gives "1*I", "-i"
		// gives "-1*I", "3+i" gives "3+1*I" and "3+2i" gives "3+2*I".
		if ((s.contains("I") | s.contains("i") | s.contains("j"))
				& (!s.contains("*I") & !s.contains("*i") & !s.contains("*j"))) {
			if (s.equals("i") | s.equals("I") | s.equals("+I")
					| s.equals("+i") | s.equals("+j") | s.equals("j")) {
				s = "1*I";
			} else if (s.equals("-i") | s.equals("-I") | s.equals("-j")) {
				s = "-1*I";
			} else if (s.contains("+i") | s.contains("-i") | s.contains("+I")
					| s.contains("-I") | s.contains("+j") | s.contains("-j")) {
				s = s.replaceFirst("[(i)(I)(j)]{1}", "1*I");
			} else {
				s = s.replaceAll("[(i)(I)(j)]{1}", "*I");
			}
		}

		final int star = s.indexOf("*");
		String re[];
		if (!s.contains("e") & !s.contains("E")) {
			// Splitting away the imaginary term leaves the real part in re[0]. For example,
			// "3+2*I" gives ["3"], and the text "+2" between it and the star becomes the imaginary
			// part. "2*I" gives an empty array, so the real part is 0.
			re = s.split("[\\+\\-]?[0-9]*[\\.]?[0-9]+[\\*]{1}[Iij]{1}");
		} else {
			re = s.split("[\\+\\-]?[0-9]*[\\.]?[0-9]+[eE]{1}[\\+\\-]?[0-9]*[\\*]{1}[Iij]{1}");
			if (re.length != 0) {
				re = s.split("[\\+\\-]+[0-9]*[\\.]?[0-9]+[eE]?[\\+\\-]?[0-9]*[\\*]{1}[Iij]{1}");
				if (re[0] == s) {
					re = s.split("[\\+\\-]+[0-9]*[\\.]?[0-9]+[eE]?[\\+\\-]?[0-9]*[\\*]{1}[Iij]{1}");
				}
				if (re[0].endsWith("e") | re[0].endsWith("E")) {
					re = s.split("[\\+\\-]+[0-9]*[\\.]?[0-9]+[\\*]{1}[Iij]{1}");
				}
			}
		}

		if (s != "") {
			if (re.length == 0) {
				_re = 0;
				_im = Double.valueOf(s.substring(0, star));
			} else if (star != -1) {
				final int r = re[0].length();
				_re = Double.valueOf(re[0]);
				_im = Double.valueOf(s.substring(r, star));
			} else {
				_re = Double.valueOf(s);
				_im = 0;
			}
		}
	}

	/**
	 * this + d.
	 *
	 * @param d
	 *            double
	 * @return this + d
	 */
	public C add(final double d) {
		return add(new C(d, 0));
	}

	/**
	 * this + c.
	 *
	 * @param c
	 *            C
	 * @return this + c
	 */
	public C add(final C c) {
		return new C(c._re + _re, c._im + _im);
	}

	/**
	 * mathematical plus c1 + c2.
	 *
	 * @param c1
	 *            C
	 * @param c2
	 *            C
	 * @return c1 + c2
	 */
	public static C add(final C c1, final C c2) {
		return c1.add(c2);
	}

	/**
	 * mathematical plus c1 + c2.
	 *
	 * @param c1
	 *            C
	 * @param c2
	 *            double
	 * @return c1 + c2
	 */
	public static C add(final C c1, final double c2) {
		return add(c1, new C(c2, 0));
	}

	/**
	 * this + s.
	 *
	 * @param s
	 *            String
	 * @return this + s
	 */
	public C add(final String s) {
		return add(new C(s));
	}

	/**
	 * this / c.
	 *
	 * @param c
	 *            C
	 * @return this / c
	 */
	public C div(final C c) {
		// (a+bi)/(c+di) = ((ac+bd) + (bc-ad)i)/(c^2+d^2). Example: (1+2i)/(1+i) = 1.5+0.5i.
		// Dividing by zero yields Infinity or NaN parts rather than an exception.
		return new C(
				this._re * c._re / (c._re * c._re + c._im * c._im) + this._im
						* c._im / (c._re * c._re + c._im * c._im), this._im
						* c._re / (c._re * c._re + c._im * c._im) - this._re
						* c._im / (c._re * c._re + c._im * c._im));
	}

	/**
	 * this / x.
	 *
	 * @param x
	 *            double
	 * @return this / x
	 */
	public C div(final double x) {
		return div(new C(x, 0));
	}

	/**
	 * mathematical division c1 / c2.
	 *
	 * @param c1
	 *            C
	 * @param c2
	 *            C
	 * @return c1 / c2
	 */
	public static C div(final C c1, final C c2) {
		return c1.div(c2);
	}

	/**
	 * mathematical division c1 / c2.
	 *
	 * @param c1
	 *            C
	 * @param c2
	 *            double
	 * @return c1 / c2
	 */
	public static C div(final C c1, final double c2) {
		return div(c1, new C(c2, 0));
	}

	/**
	 * this / s.
	 *
	 * @param s
	 *            String
	 * @return this / s
	 */
	public C div(final String s) {
		return div(new C(s));
	}

	/**
	 * this * c.
	 *
	 * @param c
	 *            C
	 * @return this * c
	 */
	public C mul(final C c) {
		return new C(this._re * c._re - this._im * c._im, this._re * c._im
				+ this._im * c._re);
	}

	/**
	 * this * x.
	 *
	 * @param x
	 *            double
	 * @return this * x
	 */
	public C mul(final double x) {
		return mul(new C(x, 0));
	}

	/**
	 * mathematical multiplication c1 * c2.
	 *
	 * @param c1
	 *            C
	 * @param c2
	 *            C
	 * @return c1 * c2
	 */
	public static C mul(final C c1, final C c2) {
		return c1.mul(c2);
	}

	/**
	 * mathematical multiplication c1 * c2.
	 *
	 * @param c1
	 *            C
	 * @param c2
	 *            double
	 * @return c1 * c2
	 */
	public static C mul(final C c1, final double c2) {
		return mul(c1, new C(c2, 0));
	}

	/**
	 * this * s.
	 *
	 * @param s
	 *            String
	 * @return this * s
	 */
	public C mul(final String s) {
		return mul(new C(s));
	}

	/**
	 * this - c.
	 *
	 * @param c
	 *            C
	 * @return this - c
	 */
	public C sub(final C c) {
		return new C(_re - c._re, _im - c._im);
	}

	/**
	 * mathematical substraction c1 - c2.
	 *
	 * @param c1
	 *            C
	 * @param c2
	 *            C
	 * @return c1 - c2
	 */
	public static C sub(final C c1, final C c2) {
		return c1.sub(c2);
	}

	/**
	 * this - x.
	 *
	 * @param x
	 *            double
	 * @return this - x
	 */
	public C sub(final double x) {
		return sub(new C(x, 0));
	}

	/**
	 * mathematical substraction c1 - c2.
	 *
	 * @param c1
	 *            C
	 * @param c2
	 *            double
	 * @return c1 - c2
	 */
	public static C sub(final C c1, final double c2) {
		return sub(c1, new C(c2, 0));
	}

	/**
	 * this - s.
	 *
	 * @param s
	 *            String
	 * @return this - s
	 */
	public C sub(final String s) {
		return sub(new C(s));
	}

	/**
	 * |this|=sqrt(re^2+im^2).
	 *
	 * @return |this|
	 */
	public double abs() {
		return Math.sqrt(this._re * this._re + this._im * this._im);
	}

	/**
	 * |c| = sqrt(re^2+im^2).
	 *
	 * @param c
	 *            C
	 * @return |c|
	 */
	public static double abs(final C c) {
		return c.abs();
	}

	/**
	 * sqrt(this).
	 *
	 * @return sqrt(this)
	 */
	public C sqrt() {
		// Principal root. Example: for sqrt(3+4i), |z| is 5, re = sqrt(16)/2 = 2 and im =
		// sqrt(4)/2 = 1, giving 2+i; sqrt(-4) gives 0+2i.
		final double re = Math.sqrt(2 * Math.sqrt(_re * _re + _im * _im)
				+ 2 * _re) / 2;
		// The sign follows im; when im is 0 and re is negative it is +1.
		final double im = new C(_im, -_re).csgn()
				* Math.sqrt(2 * Math.sqrt(_re * _re + _im * _im) - 2 * _re)
				/ 2;
		return new C(re, im);
	}

	/**
	 * sqrt(c).
	 *
	 * @param c
	 *            C
	 * @return sqrt(c)
	 */
	public static C sqrt(final C c) {
		return c.sqrt();
	}

	/**
	 * csgn(this).
	 *
	 * @return csgn(this)
	 */
	public int csgn() {
		// Sign of the real part, or of the imaginary part when the real part is zero; NaN parts
		// give 0.
		if ((_re > 0) | (_re == 0 && _im > 0)) {
			return 1;
		}
		if ((_re < 0) | (_re == 0 && _im < 0)) {
			return -1;
		}
		return 0; // csgn(0)
	}

	/**
	 * csgn(c).
	 *
	 * @param c
	 *            C
	 * @return csgn(c)
	 */
	public static int csgn(final C c) {
		return c.csgn();
	}

	/**
	 * exp(this).
	 *
	 * @return exp(this)
	 */
	public C exp() {
		// e^(a+bi) = e^a(cos b + i sin b).
		return new C(Math.exp(_re) * Math.cos(_im), Math.exp(_re)
				* Math.sin(_im));
	}

	/**
	 * exp(c).
	 *
	 * @param c
	 *            C
	 * @return exp(c)
	 */
	public static C exp(final C c) {
		return c.exp();
	}

	/**
	 * exp(x). exp(new C(x,0))
	 *
	 * @param x
	 *            double
	 * @return exp(x)
	 */
	public static C exp(final double x) {
		return exp(new C(x, 0));
	}

	/**
	 * sin(this).
	 *
	 * @return sin(this)
	 */
	public C sin() {
		return new C(Math.sin(_re) * Math.cosh(_im), Math.cos(_re)
				* Math.sinh(_im));
	}

	/**
	 * sin(c).
	 *
	 * @param c
	 *            C
	 * @return sin(c)
	 */
	public static C sin(final C c) {
		return c.sin();
	}

	/**
	 * sin(x).
	 *
	 * @param x
	 *            double
	 * @return sin(x)
	 */
	public static C sin(final double x) {
		return sin(new C(x, 0));
	}

	/**
	 * cos(this).
	 *
	 * @return cos(this)
	 */
	public C cos() {
		return new C(Math.cos(_re) * Math.cosh(_im), -Math.sin(_re)
				* Math.sinh(_im));
	}

	/**
	 * cos(c).
	 *
	 * @param c
	 *            C
	 * @return cos(c)
	 */
	public static C cos(final C c) {
		return c.cos();
	}

	/**
	 * cos(x).
	 *
	 * @param x
	 *            double
	 * @return cos(x)
	 */
	public static C cos(final double x) {
		return cos(new C(x, 0));
	}

	/**
	 * c1^c2.
	 *
	 * @param c1
	 *            C
	 * @param c2
	 *            C
	 * @return c1^c2
	 */
	public static C pow(final C c1, final C c2) {
		// A zero base with a positive real exponent returns 0 directly, avoiding log(0); 0^0 still
		// yields NaN parts.
		if (c1._re == 0 && c1._im == 0 && c2._re > 0) return new C(0, 0);
		// exp(w*log z), with ln|z| taken as log(re^2+im^2)/2. Example: i^2 gives -1 plus an
		// imaginary part near 1.2e-16 from rounding.
		return new C(
				Math.exp(c2._re * Math.log(c1._re * c1._re + c1._im * c1._im) / 2
						- c2._im * Math.atan2(c1._im, c1._re))
						* Math.cos(c2._im
								* Math.log(c1._re * c1._re + c1._im * c1._im) / 2
								+ c2._re * Math.atan2(c1._im, c1._re)),
				Math.exp(c2._re * Math.log(c1._re * c1._re + c1._im * c1._im) / 2
						- c2._im * Math.atan2(c1._im, c1._re))
						* Math.sin(c2._im
								* Math.log(c1._re * c1._re + c1._im * c1._im) / 2
								+ c2._re * Math.atan2(c1._im, c1._re)));
	}

	/**
	 * c1^c2.
	 *
	 * @param c1
	 *            C
	 * @param c2
	 *            double
	 * @return c1^c2
	 */
	public static C pow(final C c1, final double c2) {
		return pow(c1, new C(c2, 0));
	}

	/**
	 * this^c.
	 *
	 * @param c
	 *            C
	 * @return this^c
	 */
	public C pow(final C c) {
		return C.pow(this, c);
	}

	/**
	 * this^x.
	 *
	 * @param x
	 *            double
	 * @return this^x
	 */
	public C pow(final double x) {
		return C.pow(this, x);
	}

}
