package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.EnumConstantDeclaration;
import com.sun.mirror.declaration.EnumDeclaration;
import com.sun.mirror.util.DeclarationVisitor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * An enum declaration declares an enum defined by an enum declaration. An
 * example is the declaration of the simpleFruit enum in public enum
 * simpleFruit {apple, tomato, banana } .
 * 
 * The enum is treated as a class.
 * 
 */
public class EnumDeclarationImpl extends ClassDeclarationImpl implements
    EnumDeclaration
{
  public EnumDeclarationImpl(JavaType jotClass)
  {
    super(jotClass);

    // Rejects non-enum types. DeclarationFactory.newClassDeclaration sends only enums here, so
    // construction through the factory does not throw.
    if (!jotClass.isEnum()) 
    {
      throw new IllegalArgumentException("Illegal type; (must be an enum)");
    }
  }

  /**
   * Accept a visitor.
   * 
   * @param v -
   *          the visitor
   */
  @Override
  public void accept(DeclarationVisitor v)
  {
    System.out.println("EnumDeclarationImpl.accept");

    v.visitEnumDeclaration(this);
  }

  /**
   * Return the enum constants declared by this enum. Return an empty
   * collection if there are none.
   * 
   * @return the enum constants declared by this enum
   */
  public Collection<EnumConstantDeclaration> getEnumConstants()
  {
    JavaClass javaClass = (JavaClass) getWrappedJavaElement();
    
    Collection<EnumConstantDeclaration> results = new Vector<EnumConstantDeclaration>();
    // Keeps only fields flagged as enum constants, in the order the model returns them. Each call
    // wraps them anew, and a null field list gives an empty collection.
    Collection fields = javaClass.getDeclaredFields();
    if(fields != null) 
    {
      Iterator iter = fields.iterator();
      while(iter.hasNext()) 
      {
        JavaField javaField = (JavaField) iter.next();
        if( javaField.isEnumConstant() )
          results.add( DeclarationFactory.newEnumConstantDeclaration(javaField) );
      }
    }

    return results;
  }

}
