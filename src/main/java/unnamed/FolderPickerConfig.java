package unnamed;

/**
 * Settings for FolderPickerFragment: the name of the folder to create and whether the user may
 * change it. Made with builder().
 */
public class FolderPickerConfig {

    final String folderName;
    final boolean folderNameEditable;

    private FolderPickerConfig(Builder builder) {
        folderName = builder.folderName;
        folderNameEditable = builder.folderNameEditable;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Collects the settings; build() makes the config. */
    public static class Builder {
        private String folderName = "";
        private boolean folderNameEditable;

        public Builder folderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        public Builder folderNameEditable(boolean folderNameEditable) {
            this.folderNameEditable = folderNameEditable;
            return this;
        }

        public FolderPickerConfig build() {
            return new FolderPickerConfig(this);
        }
    }
}
