/*
 * Two constants that the tests read as an enum type and as annotation values.
 */
package sample;

public enum Color
{
  RED, GREEN
}
