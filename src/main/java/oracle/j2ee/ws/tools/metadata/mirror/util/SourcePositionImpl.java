/*
 * Answers the mirror API's source position by passing file, line and column through to the wrapped
 * parser SourceElement, which is read again on every call rather than copied at construction.
 */
package oracle.j2ee.ws.tools.metadata.mirror.util;

import com.sun.mirror.util.SourcePosition;

import java.io.File;

import oracle.javatools.parser.java.v2.model.SourceElement;

/**
 * The position of a source element: its file, and the line and column (both from 1) at which it
 * starts.
 */
public class SourcePositionImpl implements SourcePosition
{
  private SourceElement mySourceElement;

  public SourcePositionImpl(SourceElement sourceElement)
  {
    mySourceElement = sourceElement;
  }

  public File file()
  {
    return mySourceElement.getFile();
  }

  public int line()
  {
    return mySourceElement.getLine();
  }

  public int column()
  {
    return mySourceElement.getColumn();
  }
}
