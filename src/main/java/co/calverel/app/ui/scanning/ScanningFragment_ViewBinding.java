/*
 * Butter Knife binder for ScanningFragment. It looks up the camera preview SurfaceView and the
 * zxing ViewfinderView under a root view the caller passes, and nulls both on unbind.
 */
package co.calverel.app.ui.scanning;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.calverel.app.R;

import com.uuzuche.lib_zxing.view.ViewfinderView;

public class ScanningFragment_ViewBinding implements Unbinder {
  private ScanningFragment target;

  public ScanningFragment_ViewBinding(ScanningFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or the view has another type, so the
    // layout must hold both.
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
  }

  @Override
  public void unbind() {
    ScanningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewView = null;
    target.viewfinderView = null;
  }
}
