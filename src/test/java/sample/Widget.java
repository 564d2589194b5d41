/*
 * Sample sources for the mirror tests: Widget has a member of each kind, with annotations,
 * generics, varargs and a nested class, over the abstract generic Base and the interface Shape.
 * Tests assert source positions and declaration order here, so moving lines or members changes
 * their expected values.
 */
package sample;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * A widget, the sample class.
 */
@Tag(name = "widget", tags = {"a", "b"}, note = @Tag.Note("n"), type = String.class)
public class Widget extends Base<String> implements Runnable, Comparable<Widget>
{
  /** The largest size. */
  @Tag(name = "max", color = Color.RED)
  public static final int MAX = 10;

  int[][] grid;
  String[][] table;
  List<String> names;
  List<? extends Number> sizes;
  Color color;
  Shape shape;
  Tag tag;
  Part part;

  public Widget(String name)
  {
  }

  @Tag(name = "run", count = 2)
  public void run()
  {
  }

  public int compareTo(Widget other)
  {
    return 0;
  }

  protected String join(String... parts)
  {
    return String.join(",", parts);
  }

  public <T extends Number> T first(List<T> xs) throws IOException
  {
    return xs.get(0);
  }

  static class Part
  {
  }
}

abstract class Base<T>
{
  protected T value;

  public abstract void run();
}

interface Shape extends Runnable, Serializable
{
}
