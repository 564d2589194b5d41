package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.InterfaceDeclaration;
import com.sun.mirror.type.InterfaceType;
import com.sun.mirror.util.DeclarationVisitor;

import java.util.Collection;

import oracle.j2ee.ws.tools.metadata.mirror.type.TypeMirrorFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * An interface declaration represents the declaration of an interface. An
 * example is the declaration of interface SampleServiceIF: public interface
 * SampleServiceIF extends java.rmi.Remote { void doSomething();
 * 
 *  }
 * 
 * 
 */
public class InterfaceDeclarationImpl extends TypeDeclarationImpl implements
    InterfaceDeclaration
{
  public InterfaceDeclarationImpl(JavaType jotInterface)
  {
    super(jotInterface);

    // Rejects non-interfaces. Annotation types are interfaces, so AnnotationTypeDeclarationImpl
    // can reuse this constructor.
    if (!jotInterface.isInterface()) 
    {
      throw new IllegalArgumentException("Illegal type; (must be an interface)");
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
    System.out.println("InterfaceDeclarationImpl.accept");

    v.visitInterfaceDeclaration(this);
  }

  /**
   * Return the interfaces extended by this interface, as interface types.
   * java.lang.Object is not included. Return an empty collection if there is
   * no such supertype.
   * 
   * @return the interfaces extended by this interface
   */
  @Override
  public Collection<InterfaceType> getSuperinterfaces()
  {
    JavaClass javaClass = (JavaClass) getWrappedJavaElement();
    
    // The interface type reads the extended interfaces from the model's interfaces of the
    // interface, all of them.
    return TypeMirrorFactory.newInterfaceType(javaClass).getSuperinterfaces();
  }
}
