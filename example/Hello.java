/*
 * Sample input that Example reads: a deprecated class with one documented method.
 */
package com.acme;

/**
 * Greets people.
 */
@Deprecated(since = "2.0", forRemoval = true)
public class Hello
{
  /** Says hello to the named person. */
  public String greet(String name, int times)
  {
    return "Hello, " + name;
  }
}
