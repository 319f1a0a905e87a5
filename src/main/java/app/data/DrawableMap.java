/*
 * Maps string names to drawable resource ids, so image names held as text can be turned into
 * R.drawable values at run time. All entries are added in the constructor, and AppUtils exposes
 * the map as an unmodifiable view. A lookup must match a key exactly, and HashMap.get returns null
 * for an unknown name.
 */
package app.data;

import com.welritor.permisodearmasdemo.R;

import java.util.HashMap;

public final class DrawableMap extends HashMap<String, Integer> {
	public DrawableMap() {
		// Each key is spelled like its drawable's resource name, so adding an image means adding
		// one put here with the same spelling.
		this.put("test_pro", R.drawable.test_pro);

		this.put("diagram_0", R.drawable.diagram_0);
		this.put("diagram_1", R.drawable.diagram_1);
		this.put("diagram_2", R.drawable.diagram_2);
		this.put("diagram_3", R.drawable.diagram_3);
		this.put("diagram_4", R.drawable.diagram_4);
		this.put("diagram_5", R.drawable.diagram_5);
		this.put("diagram_6", R.drawable.diagram_6);

		this.put("alivia_moelles", R.drawable.alivia_moelles);
		this.put("cartucho_metalico", R.drawable.cartucho_metalico);
		this.put("cartuchos", R.drawable.cartuchos);
		this.put("culote", R.drawable.culote);
		this.put("limpieza_de_canones", R.drawable.limpieza_de_canones);

		this.put("piston", R.drawable.piston);
		this.put("proyectiles", R.drawable.proyectiles);
		this.put("vaina", R.drawable.vaina);

		this.put("ic_becada", R.drawable.ic_becada);
		this.put("ic_codorniz", R.drawable.ic_codorniz);
		this.put("ic_conejo", R.drawable.ic_conejo);
		this.put("ic_faisan", R.drawable.ic_faisan);
		this.put("ic_jabali", R.drawable.ic_jabali);
		this.put("ic_liebre", R.drawable.ic_liebre);
		this.put("ic_paloma_torcaz", R.drawable.ic_paloma_torcaz);
		this.put("ic_pato", R.drawable.ic_pato);
		this.put("ic_perdiz", R.drawable.ic_perdiz);
		this.put("ic_zorro", R.drawable.ic_zorro);
		this.put("ic_zorzal_tordo", R.drawable.ic_zorzal_tordo);
	}
}
