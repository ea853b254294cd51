package com.frame.cropimage;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int ucrop_aspect_ratio_x = 2130904256;
        public static final int ucrop_aspect_ratio_y = 2130904257;
        public static final int ucrop_dimmed_color = 2130904258;
        public static final int ucrop_frame_color = 2130904259;
        public static final int ucrop_frame_stroke_size = 2130904260;
        public static final int ucrop_grid_color = 2130904261;
        public static final int ucrop_grid_column_count = 2130904262;
        public static final int ucrop_grid_row_count = 2130904263;
        public static final int ucrop_grid_stroke_size = 2130904264;
        public static final int ucrop_oval_dimmed_layer = 2130904265;
        public static final int ucrop_show_frame = 2130904266;
        public static final int ucrop_show_grid = 2130904267;
        public static final int ucrop_show_oval_crop_frame = 2130904268;
    }

    public static final class color {
        private color() {
        }

        public static final int ucrop_color_default_crop_frame = 2131034427;
        public static final int ucrop_color_default_crop_grid = 2131034428;
        public static final int ucrop_color_default_dimmed = 2131034429;
        public static final int ucrop_color_default_logo = 2131034430;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int ucrop_default_crop_frame_stoke_width = 2131100315;
        public static final int ucrop_default_crop_grid_stoke_width = 2131100316;
        public static final int ucrop_padding_crop_frame = 2131100324;
    }

    public static final class id {
        private id() {
        }

        public static final int image_view_crop = 2131230985;
        public static final int view_overlay = 2131232094;
    }

    public static final class layout {
        private layout() {
        }

        public static final int ucrop_view = 2131427685;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] ucrop_UCropView = {
                2130904256, 2130904257, 2130904258, 2130904259,
                2130904260, 2130904261, 2130904262, 2130904263,
                2130904264, 2130904265, 2130904266, 2130904267,
                2130904268
        };
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 0;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 1;
        public static final int ucrop_UCropView_ucrop_dimmed_color = 2;
        public static final int ucrop_UCropView_ucrop_frame_color = 3;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 4;
        public static final int ucrop_UCropView_ucrop_grid_color = 5;
        public static final int ucrop_UCropView_ucrop_grid_column_count = 6;
        public static final int ucrop_UCropView_ucrop_grid_row_count = 7;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 8;
        public static final int ucrop_UCropView_ucrop_oval_dimmed_layer = 9;
        public static final int ucrop_UCropView_ucrop_show_frame = 10;
        public static final int ucrop_UCropView_ucrop_show_grid = 11;
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 12;
    }
}
