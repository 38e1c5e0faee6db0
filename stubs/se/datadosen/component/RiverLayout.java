package se.datadosen.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for RiverLayout, which no registry serves: lays the components out in rows, as
 * the words they are added with say. "br" starts a new row, "hfill" stretches the component
 * over the room left in its row, "right" puts it (and what follows in the row) at the row's
 * right end, "tab" moves it to the next tab stop, "vcenter" centres it in the row's height,
 * "left" keeps it on the left; a component added without a word follows the one before.
 * Every component counts, visible or not.
 */
public class RiverLayout implements LayoutManager {
	private static final int GAP = 5, TAB = 60;
	private final Map<Component, String> _words = new HashMap<Component, String>();

	public void addLayoutComponent(String words, Component comp) {
		_words.put(comp, " " + words + " ");
	}

	public void removeLayoutComponent(Component comp) {
		_words.remove(comp);
	}

	private boolean has(Component c, String word) {
		String w = _words.get(c);
		return w != null && w.contains(" " + word + " ");
	}

	private List<List<Component>> rows(Container parent) {
		List<List<Component>> rows = new ArrayList<List<Component>>();
		List<Component> row = null;
		for (Component c : parent.getComponents()) {
			if (row == null || has(c, "br")) {
				row = new ArrayList<Component>();
				rows.add(row);
			}
			row.add(c);
		}
		return rows;
	}

	/** x of each component of the row at preferred widths, and the row's width at the end */
	private int[] place(List<Component> row) {
		int[] x = new int[row.size() + 1];
		int at = 0;
		for (int i = 0; i < row.size(); i++) {
			if (has(row.get(i), "tab"))
				at = (at / TAB + 1) * TAB;
			x[i] = at;
			at += row.get(i).getPreferredSize().width + GAP;
		}
		x[row.size()] = Math.max(0, at - GAP);
		return x;
	}

	private static int height(List<Component> row) {
		int h = 0;
		for (Component c : row)
			h = Math.max(h, c.getPreferredSize().height);
		return h;
	}

	public Dimension preferredLayoutSize(Container parent) {
		int w = 0, h = 0;
		for (List<Component> row : rows(parent)) {
			int[] x = place(row);
			w = Math.max(w, x[row.size()]);
			h += height(row) + GAP;
		}
		Insets in = parent.getInsets();
		return new Dimension(w + in.left + in.right + 2 * GAP, h + in.top + in.bottom + GAP);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int width = parent.getWidth() - in.left - in.right - 2 * GAP;
		int y = in.top + GAP;
		for (List<Component> row : rows(parent)) {
			int[] x = place(row);
			int room = Math.max(0, width - x[row.size()]), fills = 0, right = row.size();
			for (int i = 0; i < row.size(); i++) {
				if (has(row.get(i), "hfill"))
					fills++;
				if (right == row.size() && has(row.get(i), "right"))
					right = i;
			}
			int h = height(row), shift = 0;
			for (int i = 0; i < row.size(); i++) {
				Component c = row.get(i);
				Dimension d = c.getPreferredSize();
				if (fills == 0 && i == right)
					shift = room;
				int extra = has(c, "hfill") ? room / fills : 0;
				int top = has(c, "vcenter") ? (h - d.height) / 2 : 0;
				c.setBounds(in.left + GAP + x[i] + shift, y + top, d.width + extra, d.height);
				shift += extra;
			}
			y += h + GAP;
		}
	}
}
