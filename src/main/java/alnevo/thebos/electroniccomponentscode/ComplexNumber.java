/*
 * Immutable complex values: add, multiply and divide are static and each returns a new instance,
 * so operands are never changed.
 */
package alnevo.thebos.electroniccomponentscode;

// A complex impedance a+bi, as the delta/star conversions of complex resistances use it
public class ComplexNumber {
    private final double real;
    private final double imaginary;

    public ComplexNumber(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    public static ComplexNumber add(ComplexNumber z1, ComplexNumber z2) {
        return new ComplexNumber(z1.real + z2.real, z1.imaginary + z2.imaginary);
    }

    public static ComplexNumber multiply(ComplexNumber z1, ComplexNumber z2) {
        return new ComplexNumber(z1.real * z2.real - z1.imaginary * z2.imaginary,
                z1.real * z2.imaginary + z1.imaginary * z2.real);
    }

    public static ComplexNumber divide(ComplexNumber z1, ComplexNumber z2) {
        // Dividing multiplies by the conjugate of z2 over |z2|², e.g. (1+2i)/(1+1i): denominator
        // 2, real (1+2)/2 = 1.5, imaginary (2-1)/2 = 0.5; a zero z2 gives NaN or Infinity, not an
        // exception.
        double denominator = z2.real * z2.real + z2.imaginary * z2.imaginary;
        return new ComplexNumber((z1.real * z2.real + z1.imaginary * z2.imaginary) / denominator,
                (z1.imaginary * z2.real - z1.real * z2.imaginary) / denominator);
    }

    @Override
    public String toString() {
        // The sign is printed apart and the magnitude via Math.abs, so 3-4i reads "3.0-4.0i" and
        // never "3.0+-4.0i".
        return real + (imaginary < 0 ? "-" : "+") + Math.abs(imaginary) + "i";
    }
}
