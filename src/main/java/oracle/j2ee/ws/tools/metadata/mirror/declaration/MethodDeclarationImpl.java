package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.type.TypeMirror;
import com.sun.mirror.util.DeclarationVisitor;

import oracle.j2ee.ws.tools.metadata.mirror.type.TypeMirrorFactory;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * A method declaration declares a method in a class or interface. Provide access
 * to the members return type.
 * 
 * 
 */
public class MethodDeclarationImpl extends ExecutableDeclarationImpl implements
    MethodDeclaration
{
  public MethodDeclarationImpl(JavaMethod jotMethod)
  {
    super(jotMethod);

    // Constructors are rejected. DeclarationFactory sends them to ConstructorDeclarationImpl
    // instead.
    if (jotMethod.isConstructor()) 
    {
      throw new IllegalArgumentException("Illegal type; (constructor use ConstructorDeclaration)");
    }
  }

  /**
   * Return the return type of this method. Return a void type if the method does
   * not return any value.
   * 
   * @return the return type of this method, or void if no value is returned
   */
  public TypeMirror getReturnType()
  {
    JavaMethod javaMethod = (JavaMethod) getWrappedJavaElement();
    return TypeMirrorFactory.newTypeMirror( javaMethod.getReturnType() );
  }

  /**
   * Accept a visitor to visit this method declaration.
   * 
   * @param v -
   *          the visitor
   */
  @Override
  public void accept(DeclarationVisitor v)
  {
    System.out.println("MethodDeclarationImpl.accept");

    v.visitMethodDeclaration(this);
  }

  // Javadoc from <code>MethodDeclaration</code>
  public boolean isOverriddenBy(MethodDeclaration sub)
  {
    try 
    {
      JavaMethod thisMethod = (JavaMethod) getWrappedJavaElement();
      JavaType myOwner = thisMethod.getOwningClass(); 
      
      // A sub that is not a MethodDeclarationImpl fails this cast and falls through to false.
      JavaMethod subMethod = (JavaMethod) 
        ((MethodDeclarationImpl) sub).getWrappedJavaElement();
      JavaType subMethodOwner = subMethod.getOwningClass();
  
      // The sub method's owner must be a subclass.
      if(!subMethodOwner.isSubtypeOf(myOwner))
        return false;
      
      // Only owner subtyping and equal signatures are checked. Access, static and return type are
      // not compared.
      if( thisMethod.getSignature().equals( subMethod.getSignature() ) ) 
        return true;
    }
    catch (ClassCastException cce) {
      // Not the right type of impl.
    }
    
    return false;
  }
}
