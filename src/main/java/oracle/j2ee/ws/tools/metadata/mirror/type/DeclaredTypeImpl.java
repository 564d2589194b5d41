/*
 * Base Mirror DeclaredType for uses of classes and interfaces. Subclasses add their own kind
 * checks and narrow getDeclaration's return type. The constructor rejects primitive, array,
 * type-variable, void and wildcard types. Type arguments, the containing type and superinterfaces
 * are rebuilt through TypeMirrorFactory on each call, while the declaration is built once and
 * cached in myDeclaration. Since each subclass overrides getDeclaration, only the most-derived
 * version fills that cache for a given object.
 */
package oracle.j2ee.ws.tools.metadata.mirror.type;

import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.type.DeclaredType;
import com.sun.mirror.type.InterfaceType;
import com.sun.mirror.type.TypeMirror;
import com.sun.mirror.util.TypeVisitor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import oracle.j2ee.ws.tools.metadata.mirror.declaration.DeclarationFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaType;

public class DeclaredTypeImpl extends ReferenceTypeImpl 
    implements DeclaredType
{
    public DeclaredTypeImpl(JavaType jotType)
    {

        super(jotType);
        if (jotType.isPrimitive() || jotType.isArray() ||
          TypeVariableImpl.isTypeVariableType(jotType) ||
          VoidTypeImpl.isVoidType(jotType) ||
          WildcardTypeImpl.isWildcardType(jotType))
        {
            throw new IllegalArgumentException("Illegal DeclaredType type; " +
              "(cannot be primitive, array, TypeVariable, void or wildcard)");
        }
    }

    @Override
    public void accept(TypeVisitor visitor) {
        System.out.println("DeclaredTypeImpl.accept");
        visitor.visitDeclaredType(this);
    }

    public Collection<TypeMirror> getActualTypeArguments() 
    {
        // A use without type arguments, such as a raw List, returns an empty collection;
        // List<String> returns one TypeMirror for String.
        Collection<TypeMirror> typeArgs = new Vector<TypeMirror>();
        JavaType javaType = (JavaType)getWrappedJavaElement();
        if (javaType.hasActualTypeArguments()) {
            Collection actuals = javaType.getActualTypeArguments();
            Iterator iter = actuals.iterator();
            while (iter.hasNext()) {
                JavaType jt = (JavaType)iter.next();
                typeArgs.add(TypeMirrorFactory.newTypeMirror(jt));
            }
        }
        return typeArgs;
    }

    public DeclaredType getContainingType()
    {
        JavaType javaType = (JavaType)getWrappedJavaElement();
        // The owning class is the type that declares this one; converting it goes through
        // newDeclaredType, so it is subject to the same constructor checks.
        JavaClass container = javaType.getOwningClass();
        return TypeMirrorFactory.newDeclaredType(container);
    }

    public TypeDeclaration getDeclaration()
    {
        if (myDeclaration != null)
        {
            return (TypeDeclaration) myDeclaration;
        }

        TypeDeclaration decl = null;
        JavaType javaType = (JavaType)getWrappedJavaElement();
        // Built from the resolved type, the declaration of a use such as List<String>, as in the
        // subclasses.
        decl = DeclarationFactory.newTypeDeclaration(javaType.getResolvedType());
        myDeclaration = decl;
        return decl;
    }

    public Collection<InterfaceType> getSuperinterfaces() 
    {
        // A new Vector is returned on each call, which lets InterfaceTypeImpl append to it in
        // place without affecting other callers.
        Collection<InterfaceType> superIntfs = new Vector<InterfaceType>();
        JavaType javaType = (JavaType)getWrappedJavaElement();
        Collection intfs = javaType.getInterfaces();
        Iterator iter = intfs.iterator();
        while (iter.hasNext()) {
            JavaType intf = (JavaType)iter.next();
            superIntfs.add(TypeMirrorFactory.newInterfaceType(intf));
        }
        return superIntfs;
    }

}
