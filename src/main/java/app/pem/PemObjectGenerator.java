/*
 * Declares no methods; PemObject implements it as a marker type.
 */
package app.pem;

public interface PemObjectGenerator
{
}
