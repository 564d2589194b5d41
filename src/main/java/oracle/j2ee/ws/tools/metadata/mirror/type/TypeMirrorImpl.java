/*
 * Base type mirror shared by every type kind, wrapping a model type. Kinds that do not override
 * accept fall back to the visitor's general type case.
 */
package oracle.j2ee.ws.tools.metadata.mirror.type;

import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.type.TypeMirror;
import com.sun.mirror.util.TypeVisitor;

import oracle.j2ee.ws.tools.metadata.mirror.MirrorApiImpl;
import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * The root of the type mirrors. Subclasses check the kind of the wrapped type in their
 * constructors, after this one runs.
 */
public class TypeMirrorImpl extends MirrorApiImpl
    implements TypeMirror
{
    /**
     * The declaration of a declared type, built once by getDeclaration.
     */
    protected TypeDeclaration myDeclaration = null;

    public TypeMirrorImpl(JavaType jotType)
    {
        super(jotType);
    }

    public void accept(TypeVisitor visitor) {
        System.out.println("TypeMirrorImpl.accept");
        visitor.visitTypeMirror(this);
    }
}
