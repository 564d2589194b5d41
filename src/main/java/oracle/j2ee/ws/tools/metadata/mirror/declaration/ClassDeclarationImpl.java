/*
 * Declaration mirror for a class or enum over a model type. Supertypes are read by building type
 * mirrors through TypeMirrorFactory, constructors are wrapped one by one through
 * DeclarationFactory, and methods come from the type declaration base with their element type
 * narrowed. Nothing is cached, so every call reads the model again.
 */
package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.ConstructorDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.type.ClassType;
import com.sun.mirror.type.InterfaceType;
import com.sun.mirror.util.DeclarationVisitor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import oracle.j2ee.ws.tools.metadata.mirror.type.TypeMirrorFactory;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * A class declaration declares a class, including an enum. An example is the
 * declaration of class JClass: public class JClass extends Base implements
 * Runnable { public JClass() {} }
 * 
 */
public class ClassDeclarationImpl extends TypeDeclarationImpl implements
    ClassDeclaration
{
  public ClassDeclarationImpl(JavaType jotClass)
  {
    super(jotClass);

    // Rejects interfaces, and with them annotation types.
    if (jotClass.isInterface()) 
    {
      throw new IllegalArgumentException("Illegal type; (must be a class)");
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
    System.out.println("ClassDeclarationImpl.accept");

    // Sends the visitor to its class case instead of the inherited one.
    v.visitClassDeclaration(this);
  }

  /**
   * Return the class type directly extended by this class. Only the class
   * java.lang.Object has no superclass, and it returns null.
   * 
   * @return the superclass of this class, or null
   */
  public ClassType getSuperclass()
  {
    JavaType javaType = (JavaType) getWrappedJavaElement();
    
    // No null check is needed here, because newClassType maps a null superclass from the model to
    // null.
    return TypeMirrorFactory.newClassType( javaType.getSuperclass() );
  }

  /**
   * Return the constructors of this class, in the order the model returns
   * them. The default constructor is included when the class declares none.
   * 
   * @return the constructors of this class
   */
  public Collection<ConstructorDeclaration> getConstructors()
  {
    JavaType javaType = (JavaType) getWrappedJavaElement();
    
    Collection<ConstructorDeclaration> results = new Vector<ConstructorDeclaration>();
    // The model may return null for the constructor list, and that case yields an empty collection
    // rather than null.
    Collection constructors = javaType.getDeclaredConstructors();
    if(constructors != null) 
    {
      Iterator iter = constructors.iterator();
      while(iter.hasNext()) 
      {
        JavaMethod javaMethod = (JavaMethod) iter.next();
        // Example: a class whose source declares JClass() and JClass(int) yields two constructor
        // declarations, in the order the model gives them.
        results.add( DeclarationFactory.newConstructorDeclaration(javaMethod) );
      }
    }
    
    return results;
  }

  /**
   * Return the methods declared by this class, constructors left out.
   * 
   * @return the methods of this class
   */
  @Override
  @SuppressWarnings("unchecked")
  public Collection<MethodDeclaration> getMethods()
  {
    // The cast is unchecked, so a caller reading an item as MethodDeclaration depends on the base
    // building only method declarations for a class.
    return (Collection<MethodDeclaration>) super.getMethods();
  }

  /**
   * Return the interfaces directly implemented by this class. Return an empty
   * collection if there are none.
   * 
   * @return the interfaces directly implemented by this class
   */
  @Override
  public Collection<InterfaceType> getSuperinterfaces()
  {
    JavaType javaType = (JavaType) getWrappedJavaElement();
    
    // The interfaces are read through a type mirror of this declaration's own type, so the
    // declaration and that type mirror report the same list.
    return TypeMirrorFactory.newClassType( javaType ).getSuperinterfaces();
  }
}
