package unnamed;

// A view or drawable that recolours itself when the palette changes.
public interface ThemeSource {
    void applyTheme(ThemePalette palette);
}
