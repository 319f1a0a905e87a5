/*
 * Turns a section value into a chapter key by prefixing "theme"; every mode gives the same result,
 * e.g. 3 becomes "theme3".
 */
package app.ui;

import app.util.Transformer;

public final
class SectionMapper implements Transformer {
  public final int mode;

  public SectionMapper(int mode) {
    this.mode = mode;
  }

  @Override
  public Object transform(Object obj) {
    switch (mode) {
      case 0:
        return "theme" + obj;
      default:
        return "theme" + obj;
    }
  }
}
