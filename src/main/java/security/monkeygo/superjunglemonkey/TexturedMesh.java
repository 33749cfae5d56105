/*
 * Mesh that keeps vertices, indices and texture coordinates in direct native-order buffers and
 * draws them with fixed-function OpenGL ES. Setting a texture only stores the bitmap and marks it
 * dirty. The next draw, which runs with a GL context, uploads it and gets a texture id. draw wraps
 * its transform in push and pop, so each mesh is placed by its own translation and rotations and
 * relies on setVertices and setIndices having been called.
 */
package security.monkeygo.superjunglemonkey;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class TexturedMesh
{
  private FloatBuffer colors = null;
  /**
   * Flat RGBA colour applied with glColor4f on every draw; white leaves the texture colours
   * unchanged.
   */
  private final float[] color = { 1.0F, 1.0F, 1.0F, 1.0F };
  private boolean textureDirty = false;
  private ByteBuffer texCoordBytes;
  private FloatBuffer texCoords;
  private Bitmap texture;
  private int wrapS;
  private int wrapT;
  private ShortBuffer indices = null;
  /**
   * Stays -1 until setIndices stores the count that glDrawElements uses.
   */
  private int indexCount = -1;
  /**
   * -1 means no texture has been uploaded yet. draw binds texture state only once this is set and
   * texCoords exist.
   */
  private int textureId = -1;
  private FloatBuffer vertices = null;
  public float rotationX = 0.0F;
  public float rotationY = 0.0F;
  public float rotationZ = 0.0F;
  public boolean visible = true;
  public float translateX = 0.0F;
  public float translateY = 0.0F;
  public float translateZ = 0.0F;

  /**
   * Called only from draw, on the GL thread, when the texture is dirty. Each call generates a
   * fresh texture id and uploads the whole bitmap at level 0.
   */
  private void uploadTexture(GL10 gl)
  {
    int[] textureIds = new int[1];
    gl.glGenTextures(1, textureIds, 0);
    this.textureId = textureIds[0];
    gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
    if (gl instanceof GL11)
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, 1.0F);
    gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
    // Nearest filtering in both directions gives hard pixel edges when the quad is scaled.
    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, this.wrapS);
    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, this.wrapT);
    // The bitmap must not be recycled before this runs.
    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, this.texture, 0);
  }

  protected void setColor(float red, float green, float blue, float alpha)
  {
    this.color[0] = red;
    this.color[1] = green;
    this.color[2] = blue;
    this.color[3] = alpha;
  }

  /**
   * wrapS and wrapT are GL wrap modes such as GL_REPEAT or GL_CLAMP_TO_EDGE; they take effect at
   * the next upload.
   */
  public void setTexture(Bitmap bitmap, int wrapS, int wrapT)
  {
    this.texture = bitmap;
    this.textureDirty = true;
    this.wrapS = wrapS;
    this.wrapT = wrapT;
  }

  public void draw(GL10 gl)
  {
    if (this.visible)
    {
      gl.glPushMatrix();
      gl.glFrontFace(GL10.GL_CCW);
      // Back faces are culled, so only triangles wound counter-clockwise on screen are drawn.
      gl.glEnable(GL10.GL_CULL_FACE);
      gl.glCullFace(GL10.GL_BACK);
      gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
      gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.vertices);
      gl.glColor4f(this.color[0], this.color[1], this.color[2], this.color[3]);
      if (this.colors != null)
      {
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, this.colors);
      }
      // The upload happens here rather than in setTexture, because only draw has a GL context.
      if (this.textureDirty)
      {
        uploadTexture(gl);
        this.textureDirty = false;
      }
      if ((this.textureId != -1) && (this.texCoords != null))
      {
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoords);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
      }
      // In fixed-function GL the last call applies first: vertices are rotated about Z, then Y,
      // then X, and then moved by the translation.
      gl.glTranslatef(this.translateX, this.translateY, this.translateZ);
      gl.glRotatef(this.rotationX, 1.0F, 0.0F, 0.0F);
      gl.glRotatef(this.rotationY, 0.0F, 1.0F, 0.0F);
      gl.glRotatef(this.rotationZ, 0.0F, 0.0F, 1.0F);
      // The index buffer holds unsigned shorts, so vertex numbers range from 0 to 65535.
      gl.glDrawElements(GL10.GL_TRIANGLES, this.indexCount, GL10.GL_UNSIGNED_SHORT, this.indices);
      gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
      if ((this.textureId != -1) && (this.texCoords != null))
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
      gl.glDisable(GL10.GL_CULL_FACE);
      gl.glPopMatrix();
    }
  }

  protected void setVertices(float[] vertexData)
  {
    // 4 bytes per float, in native order so GL reads the values as written.
    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4 * vertexData.length);
    byteBuffer.order(ByteOrder.nativeOrder());
    this.vertices = byteBuffer.asFloatBuffer();
    // put leaves the position at the end; it is reset to 0 below so GL reads from the first value.
    this.vertices.put(vertexData);
    ((Buffer)this.vertices).position(0);
  }

  protected void setIndices(short[] indexData)
  {
    // 2 bytes per short.
    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(2 * indexData.length);
    byteBuffer.order(ByteOrder.nativeOrder());
    this.indices = byteBuffer.asShortBuffer();
    this.indices.put(indexData);
    ((Buffer)this.indices).position(0);
    this.indexCount = indexData.length;
  }

  protected void setTexCoords(float[] texCoordData)
  {
    // The byte buffer is kept in a field along with its float view.
    this.texCoordBytes = ByteBuffer.allocateDirect(4 * texCoordData.length);
    this.texCoordBytes.order(ByteOrder.nativeOrder());
    this.texCoords = this.texCoordBytes.asFloatBuffer();
    this.texCoords.put(texCoordData);
    ((Buffer)this.texCoords).position(0);
  }

  /**
   * Same as setTexture, with edge clamping on both axes so the bitmap is not tiled.
   */
  public void setTextureClamped(Bitmap bitmap)
  {
    this.texture = bitmap;
    this.textureDirty = true;
    this.wrapS = GL10.GL_CLAMP_TO_EDGE;
    this.wrapT = GL10.GL_CLAMP_TO_EDGE;
  }
}
