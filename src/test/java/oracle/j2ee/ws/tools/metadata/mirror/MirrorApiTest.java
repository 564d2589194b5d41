/*
 * Checks the queries that every declaration answers (name, doc comment, modifiers, position) and
 * the annotation proxies that getAnnotation returns, all on Widget as read from the sample
 * sources. The static widget and named helpers here are also imported by the other mirror tests.
 */
package oracle.j2ee.ws.tools.metadata.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.Modifier;
import com.sun.mirror.type.MirroredTypeException;
import com.sun.mirror.util.SourcePosition;

import java.util.Arrays;
import java.util.EnumSet;

import oracle.j2ee.ws.tools.metadata.mirror.declaration.DeclarationFactory;

import org.junit.Test;

import sample.Color;
import sample.Tag;

/**
 * Common declaration queries, and annotations read through getAnnotation.
 */
public class MirrorApiTest
{
  /**
   * Goes through Sample, which builds the model on first use, and then through the factory.
   */
  static ClassDeclaration widget() throws Exception
  {
    return DeclarationFactory.newClassDeclaration(Sample.load("sample.Widget"));
  }

  /**
   * Returns the first declaration with that simple name; a miss fails the test with an
   * AssertionError naming it instead of returning null.
   */
  static <D extends Declaration> D named(Iterable<D> decls, String name)
  {
    for (D decl : decls)
      if (decl.getSimpleName().equals(name))
        return decl;
    throw new AssertionError("no " + name);
  }

  /**
   * Doc comments are trimmed so surrounding whitespace and line breaks do not count, and modifiers
   * are compared as sets; EnumSet.copyOf throws on an empty collection, so each call must pass at
   * least one modifier and the declaration must have one.
   */
  private static void assertDeclaration(Declaration decl, String name, String doc,
      int line, int column, Modifier... modifiers)
  {
    assertEquals(name, decl.getSimpleName());
    assertEquals(doc, decl.getDocComment() == null ? null : decl.getDocComment().trim());
    assertEquals(EnumSet.copyOf(Arrays.asList(modifiers)), EnumSet.copyOf(decl.getModifiers()));
    SourcePosition position = decl.getPosition();
    // Only the file name is compared, so the absolute path the model reports does not matter.
    assertEquals("Widget.java", position.file().getName());
    assertEquals(line, position.line());
    assertEquals(column, position.column());
  }

  @Test
  public void commonQueriesComeFromTheSource() throws Exception
  {
    ClassDeclaration widget = widget();
    assertEquals("sample.Widget", widget.getQualifiedName());
    // A position starts at the declaration's first annotation, so Widget's is its @Tag line at
    // column 1, and members, indented two spaces, start at column 3; these numbers follow
    // Widget.java's layout, so lines added or removed there above join must change them.
    assertDeclaration(widget, "Widget", "A widget, the sample class.", 10, 1, Modifier.PUBLIC);
    assertDeclaration(named(widget.getFields(), "MAX"), "MAX", "The largest size.", 14, 3,
        Modifier.PUBLIC, Modifier.STATIC, Modifier.FINAL);
    // A member with no doc comment gives null.
    assertDeclaration(named(widget.getMethods(), "join"), "join", null, 40, 3, Modifier.PROTECTED);
    // A type read from the class path has no source.
    Declaration string = DeclarationFactory.newTypeDeclaration(Sample.load("java.lang.String"));
    // Without source, both the position and the doc comment are null rather than empty.
    assertNull(string.getPosition());
    assertNull(string.getDocComment());
  }

  /**
   * getAnnotation gives an object of the real Tag interface that answers written values and falls
   * back to the element defaults.
   */
  @Test
  public void getAnnotationAnswersSourceValuesAndDefaults() throws Exception
  {
    ClassDeclaration widget = widget();
    Tag tag = widget.getAnnotation(Tag.class);
    assertEquals(Tag.class, tag.annotationType());
    assertEquals("widget", tag.name());
    assertEquals(1, tag.count());
    // size() default 5 comes back as a long, hence 5L.
    assertEquals(5L, tag.size());
    assertEquals(Color.GREEN, tag.color());
    assertEquals(Arrays.asList("a", "b"), Arrays.asList(tag.tags()));
    assertEquals("n", tag.note().value());
    // A Class element cannot yield a Class from source, so it throws MirroredTypeException
    // carrying the type's qualified name, here String from type = String.class.
    try
    {
      tag.type();
      fail("a Class element must throw");
    }
    catch (MirroredTypeException mte)
    {
      assertEquals("java.lang.String", mte.getQualifiedName());
    }

    MethodDeclaration run = named(widget.getMethods(), "run");
    // On run only count = 2 is written, so note and tags come from their defaults, @Note("none")
    // and an empty array.
    assertEquals(2, run.getAnnotation(Tag.class).count());
    assertEquals("none", run.getAnnotation(Tag.class).note().value());
    assertEquals(0, run.getAnnotation(Tag.class).tags().length);

    FieldDeclaration max = named(widget.getFields(), "MAX");
    // MAX writes color = Color.RED, which overrides the GREEN default.
    assertEquals(Color.RED, max.getAnnotation(Tag.class).color());
    // An annotation that is not present gives null.
    assertNull(max.getAnnotation(Deprecated.class));

    // The model is asked by the name that Class.getName() gives, '$' for a nested type.
    assertEquals("sample.Tag.Note", DeclarationFactory.newTypeDeclaration(
        Sample.load(Tag.Note.class.getName())).getQualifiedName());
  }

  /**
   * Mirrors built separately over the same field or type are equal with equal hash codes; names
   * and sizes are both List fields with different arguments, so their types differ too.
   */
  @Test
  public void mirrorsOfOneDeclarationOrTypeAreEqual() throws Exception
  {
    FieldDeclaration names = named(widget().getFields(), "names");
    FieldDeclaration again = named(widget().getFields(), "names");
    assertEquals(names, again);
    assertEquals(names.hashCode(), again.hashCode());
    assertEquals(names.getType(), again.getType());
    assertNotEquals(names, named(widget().getFields(), "sizes"));
    assertNotEquals(names.getType(), named(widget().getFields(), "sizes").getType());
  }
}
