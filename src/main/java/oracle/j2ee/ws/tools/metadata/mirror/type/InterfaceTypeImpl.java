/*
 * Mirror InterfaceType over a parser type that the parser flags as an interface. getDeclaration
 * lazily builds and caches an InterfaceDeclaration from the resolved type. getSuperinterfaces
 * takes the interfaces collected by DeclaredTypeImpl and appends the type the parser reports as
 * the superclass, unless it is absent or java.lang.Object.
 */
package oracle.j2ee.ws.tools.metadata.mirror.type;

import com.sun.mirror.declaration.InterfaceDeclaration;
import com.sun.mirror.type.InterfaceType;
import com.sun.mirror.util.TypeVisitor;

import java.util.Collection;

import oracle.j2ee.ws.tools.metadata.mirror.declaration.DeclarationFactory;
import oracle.javatools.parser.java.v2.model.JavaType;

public class InterfaceTypeImpl extends DeclaredTypeImpl
                                 implements InterfaceType
                                 
{
    public InterfaceTypeImpl(JavaType jotType)
    {
        super(jotType);
        if (!jotType.isInterface())

        {
            throw new IllegalArgumentException("Illegal type; " + "(must be an interface)");
        }
    }

    @Override
    public void accept(TypeVisitor visitor) { 
        System.out.println("InterfaceTypeImpl.accept");
        visitor.visitInterfaceType(this);
    }

    @Override
    public InterfaceDeclaration getDeclaration()
    {
        if (myDeclaration != null)
        {
            return (InterfaceDeclaration) myDeclaration;
        }

        InterfaceDeclaration decl = null;
        JavaType javaType = (JavaType)getWrappedJavaElement();
        decl = DeclarationFactory.newInterfaceDeclaration(javaType.getResolvedType());
        myDeclaration = decl;
        return decl;        
    }

    @Override
    public Collection<InterfaceType> getSuperinterfaces()
    {
        // Starts from the parent's fresh list of the parser's interfaces, so the append below
        // changes only this call's result.
        Collection<InterfaceType> superIntfs = super.getSuperinterfaces();


        // Add the type being extended, assuming type not "Object"
        JavaType javaType = (JavaType)getWrappedJavaElement();
        JavaType extended = javaType.getSuperclass();

        // Object.class.getName() is "java.lang.Object", so a superclass with exactly that raw name
        // is left out; any other non-null superclass is appended last as an InterfaceType, with
        // its type arguments ignored in the comparison.
        if (extended != null && false == Object.class.getName().equals(extended.getRawName()))
        {
            superIntfs.add(TypeMirrorFactory.newInterfaceType(extended));
        }

        return superIntfs;
    }
}
