package security.monkeygo.superjunglemonkey;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The meshes of the game's scene, drawn each frame in the order they were added. The depth test
 * puts each in front of or behind the others by its z.
 */
public class SpriteLayer
{
  private final List<TexturedMesh> meshes = new ArrayList<TexturedMesh>();

  public void add(TexturedMesh mesh)
  {
    // There is no removal. A mesh added twice is drawn twice.
    this.meshes.add(mesh);
  }

  public void draw(GL10 gl)
  {
    // The order matters only where z is equal. Under GL_LEQUAL, the mesh drawn later wins.
    for (TexturedMesh mesh : this.meshes)
      mesh.draw(gl);
  }
}
