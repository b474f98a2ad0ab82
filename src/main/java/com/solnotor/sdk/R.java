package com.solnotor.sdk;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
		public static final int barColor = 0x7f010025;
		public static final int barSpinCycleTime = 0x7f010029;
		public static final int barWidth = 0x7f01002c;
		public static final int circleRadius = 0x7f01002a;
		public static final int com_facebook_auxiliary_view_position = 0x7f010019;
		public static final int com_facebook_confirm_logout = 0x7f01000f;
		public static final int com_facebook_foreground_color = 0x7f010015;
		public static final int com_facebook_horizontal_alignment = 0x7f01001a;
		public static final int com_facebook_is_cropped = 0x7f010014;
		public static final int com_facebook_login_text = 0x7f010010;
		public static final int com_facebook_logout_text = 0x7f010011;
		public static final int com_facebook_object_id = 0x7f010016;
		public static final int com_facebook_object_type = 0x7f010017;
		public static final int com_facebook_preset_size = 0x7f010013;
		public static final int com_facebook_style = 0x7f010018;
		public static final int com_facebook_tooltip_mode = 0x7f010012;
		public static final int contentDescriptionOff = 0x7f01000b;
		public static final int contentDescriptionOn = 0x7f01000a;
		public static final int fb_barColor = 0x7f01001c;
		public static final int fb_barSpinCycleTime = 0x7f010020;
		public static final int fb_barWidth = 0x7f010023;
		public static final int fb_circleRadius = 0x7f010021;
		public static final int fb_fillRadius = 0x7f010022;
		public static final int fb_progressIndeterminate = 0x7f01001b;
		public static final int fb_rimColor = 0x7f01001d;
		public static final int fb_rimWidth = 0x7f01001e;
		public static final int fb_spinSpeed = 0x7f01001f;
		public static final int fillRadius = 0x7f01002b;
		public static final int progressIndeterminate = 0x7f010024;
		public static final int rimColor = 0x7f010026;
		public static final int rimWidth = 0x7f010027;
		public static final int spinSpeed = 0x7f010028;
		public static final int state_toggled_on = 0x7f010009;
		public static final int toggleOnClick = 0x7f01000c;
		public static final int tw__action_color = 0x7f010006;
		public static final int tw__action_highlight_color = 0x7f010007;
		public static final int tw__container_bg_color = 0x7f010004;
		public static final int tw__frame_layout_aspect_ratio = 0x7f01000d;
		public static final int tw__frame_layout_dimension_to_adjust = 0x7f01000e;
		public static final int tw__image_aspect_ratio = 0x7f010001;
		public static final int tw__image_dimension_to_adjust = 0x7f010002;
		public static final int tw__primary_text_color = 0x7f010005;
		public static final int tw__tweet_actions_enabled = 0x7f010008;
		public static final int tw__tweet_id = 0x7f010003;
		public static final int tw__twitter_logo = 0x7f010000;
	}

	public static final class styleable {
		/**
		 * Attributes that can be used with a AspectRatioFrameLayout. <p>Includes
		 * the following attributes:</p> <table> <colgroup align="left" />
		 * <colgroup align="left" /> <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #AspectRatioFrameLayout_tw__frame_layout_aspect_ratio com.solnotor.sdk:tw__frame_layout_aspect_ratio}</code></td><td></td></tr>
		 * <tr><td><code>{@link #AspectRatioFrameLayout_tw__frame_layout_dimension_to_adjust com.solnotor.sdk:tw__frame_layout_dimension_to_adjust}</code></td><td></td></tr>
		 * </table>
		 * 
		 * @see #AspectRatioFrameLayout_tw__frame_layout_aspect_ratio
		 * @see #AspectRatioFrameLayout_tw__frame_layout_dimension_to_adjust
		 */
		public static final int[] AspectRatioFrameLayout = { 0x7f01000d,
				0x7f01000e };
		/**
		 * <p>
		 * This symbol is the offset where the {@link #AspectRatioFrameLayout_tw__frame_layout_aspect_ratio}
		 * attribute's value can be found in the {@link #AspectRatioFrameLayout} array.
		 * 
		 * @attr name tw__frame_layout_aspect_ratio
		 */
		public static final int AspectRatioFrameLayout_tw__frame_layout_aspect_ratio = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #AspectRatioFrameLayout_tw__frame_layout_dimension_to_adjust}
		 * attribute's value can be found in the {@link #AspectRatioFrameLayout} array.
		 * 
		 * @attr name tw__frame_layout_dimension_to_adjust
		 */
		public static final int AspectRatioFrameLayout_tw__frame_layout_dimension_to_adjust = 1;
		/**
		 * Attributes that can be used with a ProgressWheel. <p>Includes the
		 * following attributes:</p> <table> <colgroup align="left" /> <colgroup
		 * align="left" /> <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #ProgressWheel_progressIndeterminate com.solnotor.sdk:progressIndeterminate}</code></td><td>Set this to true to make the wheel go into an never ending progress mode.</td></tr>
		 * <tr><td><code>{@link #ProgressWheel_barColor com.solnotor.sdk:barColor}</code></td><td>The colour of the progress circle.</td></tr>
		 * <tr><td><code>{@link #ProgressWheel_rimColor com.solnotor.sdk:rimColor}</code></td><td>The colour of the progress wheel rim.</td></tr>
		 * <tr><td><code>{@link #ProgressWheel_rimWidth com.solnotor.sdk:rimWidth}</code></td><td>The width of the progress wheel rim.</td></tr>
		 * <tr><td><code>{@link #ProgressWheel_spinSpeed com.solnotor.sdk:spinSpeed}</code></td><td>How fast the progress wheel should spin.</td></tr>
		 * <tr><td><code>{@link #ProgressWheel_barSpinCycleTime com.solnotor.sdk:barSpinCycleTime}</code></td><td>The time in milliseconds the wheel takes to do a full circle.</td></tr>
		 * <tr><td><code>{@link #ProgressWheel_circleRadius com.solnotor.sdk:circleRadius}</code></td><td>The radius of the progress loading circle.</td></tr>
		 * <tr><td><code>{@link #ProgressWheel_fillRadius com.solnotor.sdk:fillRadius}</code></td><td>Set this to fill the circle be filled in.</td></tr>
		 * <tr><td><code>{@link #ProgressWheel_barWidth com.solnotor.sdk:barWidth}</code></td><td>The width of the progress bar.</td></tr> </table>
		 * 
		 * @see #ProgressWheel_progressIndeterminate
		 * @see #ProgressWheel_barColor
		 * @see #ProgressWheel_rimColor
		 * @see #ProgressWheel_rimWidth
		 * @see #ProgressWheel_spinSpeed
		 * @see #ProgressWheel_barSpinCycleTime
		 * @see #ProgressWheel_circleRadius
		 * @see #ProgressWheel_fillRadius
		 * @see #ProgressWheel_barWidth
		 */
		public static final int[] ProgressWheel = {
				0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
				0x7f01002a, 0x7f01002b, 0x7f01002c };
		/**
		 * <p>
		 * This symbol is the offset where the {@link #ProgressWheel_barColor}
		 * attribute's value can be found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Use a color string to set the color of the progress circle
		 * 
		 * @attr name com.solnotor.sdk:barColor
		 */
		public static final int ProgressWheel_barColor = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #ProgressWheel_barWidth}
		 * attribute's value can be found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Use a dimens to set the width of the progress circle loading bar
		 * 
		 * @attr name com.solnotor.sdk:barWidth
		 */
		public static final int ProgressWheel_barWidth = 8;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #ProgressWheel_barSpinCycleTime}
		 * attribute's value can be found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * The time in milliseconds the wheel takes to do a full circle
		 * 
		 * @attr name com.solnotor.sdk:barSpinCycleTime
		 */
		public static final int ProgressWheel_barSpinCycleTime = 5;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #ProgressWheel_circleRadius}
		 * attribute's value can be found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * The radius of the progress loading circle
		 * 
		 * @attr name com.solnotor.sdk:circleRadius
		 */
		public static final int ProgressWheel_circleRadius = 6;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #ProgressWheel_fillRadius}
		 * attribute's value can be found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Set this to fill the circle be filled in.
		 * 
		 * @attr name com.solnotor.sdk:fillRadius
		 */
		public static final int ProgressWheel_fillRadius = 7;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #ProgressWheel_progressIndeterminate}
		 * attribute's value can be found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Set this to true to make the wheel go into an never ending progress
		 * mode.
		 * 
		 * @attr name com.solnotor.sdk:progressIndeterminate
		 */
		public static final int ProgressWheel_progressIndeterminate = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #ProgressWheel_rimColor}
		 * attribute's value can be found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Use a color string to set the color of the progress rim
		 * 
		 * @attr name com.solnotor.sdk:rimColor
		 */
		public static final int ProgressWheel_rimColor = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #ProgressWheel_rimWidth}
		 * attribute's value can be found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Use a dimens to set the width of the progress rim
		 * 
		 * @attr name com.solnotor.sdk:rimWidth
		 */
		public static final int ProgressWheel_rimWidth = 3;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #ProgressWheel_spinSpeed}
		 * attribute's value can be found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Set the speed of the spin cycle
		 * 
		 * @attr name com.solnotor.sdk:spinSpeed
		 */
		public static final int ProgressWheel_spinSpeed = 4;
		/**
		 * Attributes that can be used with a ToggleImageButton. <p>Includes
		 * the following attributes:</p> <table> <colgroup align="left" />
		 * <colgroup align="left" /> <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #ToggleImageButton_state_toggled_on com.solnotor.sdk:state_toggled_on}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ToggleImageButton_contentDescriptionOn com.solnotor.sdk:contentDescriptionOn}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ToggleImageButton_contentDescriptionOff com.solnotor.sdk:contentDescriptionOff}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ToggleImageButton_toggleOnClick com.solnotor.sdk:toggleOnClick}</code></td><td></td></tr> </table>
		 * 
		 * @see #ToggleImageButton_state_toggled_on
		 * @see #ToggleImageButton_contentDescriptionOn
		 * @see #ToggleImageButton_contentDescriptionOff
		 * @see #ToggleImageButton_toggleOnClick
		 */
		public static final int[] ToggleImageButton = { 0x7f010009, 0x7f01000a,
				0x7f01000b, 0x7f01000c };
		/**
		 * <p>
		 * This symbol is the offset where the {@link #ToggleImageButton_contentDescriptionOff}
		 * attribute's value can be found in the {@link #ToggleImageButton} array.
		 * 
		 * @attr name com.solnotor.sdk:contentDescriptionOff
		 */
		public static final int ToggleImageButton_contentDescriptionOff = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #ToggleImageButton_contentDescriptionOn}
		 * attribute's value can be found in the {@link #ToggleImageButton} array.
		 * 
		 * @attr name com.solnotor.sdk:contentDescriptionOn
		 */
		public static final int ToggleImageButton_contentDescriptionOn = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #ToggleImageButton_state_toggled_on}
		 * attribute's value can be found in the {@link #ToggleImageButton} array.
		 * 
		 * @attr name com.solnotor.sdk:state_toggled_on
		 */
		public static final int ToggleImageButton_state_toggled_on = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #ToggleImageButton_toggleOnClick}
		 * attribute's value can be found in the {@link #ToggleImageButton} array.
		 * 
		 * @attr name com.solnotor.sdk:toggleOnClick
		 */
		public static final int ToggleImageButton_toggleOnClick = 3;
		/**
		 * Attributes that can be used with a com_facebook_like_view.
		 * <p>Includes the following attributes:</p> <table>
		 * <colgroup align="left" /> <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_auxiliary_view_position com.solnotor.sdk:com_facebook_auxiliary_view_position}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_foreground_color com.solnotor.sdk:com_facebook_foreground_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_horizontal_alignment com.solnotor.sdk:com_facebook_horizontal_alignment}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_id com.solnotor.sdk:com_facebook_object_id}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_type com.solnotor.sdk:com_facebook_object_type}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_style com.solnotor.sdk:com_facebook_style}</code></td><td></td></tr>
		 * </table>
		 * 
		 * @see #com_facebook_like_view_com_facebook_auxiliary_view_position
		 * @see #com_facebook_like_view_com_facebook_foreground_color
		 * @see #com_facebook_like_view_com_facebook_horizontal_alignment
		 * @see #com_facebook_like_view_com_facebook_object_id
		 * @see #com_facebook_like_view_com_facebook_object_type
		 * @see #com_facebook_like_view_com_facebook_style
		 */
		public static final int[] com_facebook_like_view = { 0x7f010015,
				0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a };
		/**
		 * <p>
		 * This symbol is the offset where the {@link #com_facebook_like_view_com_facebook_auxiliary_view_position}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 * 
		 * @attr name com.solnotor.sdk:com_facebook_auxiliary_view_position
		 */
		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #com_facebook_like_view_com_facebook_foreground_color}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 * 
		 * @attr name com.solnotor.sdk:com_facebook_foreground_color
		 */
		public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #com_facebook_like_view_com_facebook_horizontal_alignment}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 * 
		 * @attr name com.solnotor.sdk:com_facebook_horizontal_alignment
		 */
		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #com_facebook_like_view_com_facebook_object_id}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 * 
		 * @attr name com.solnotor.sdk:com_facebook_object_id
		 */
		public static final int com_facebook_like_view_com_facebook_object_id = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #com_facebook_like_view_com_facebook_object_type}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 * 
		 * @attr name com.solnotor.sdk:com_facebook_object_type
		 */
		public static final int com_facebook_like_view_com_facebook_object_type = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #com_facebook_like_view_com_facebook_style}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 * 
		 * @attr name com.solnotor.sdk:com_facebook_style
		 */
		public static final int com_facebook_like_view_com_facebook_style = 3;
		/**
		 * Attributes that can be used with a com_facebook_login_view. <p>Includes the
		 * following attributes:</p> <table> <colgroup align="left" /> <colgroup
		 * align="left" /> <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #com_facebook_login_view_com_facebook_confirm_logout com.solnotor.sdk:com_facebook_confirm_logout}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_login_view_com_facebook_login_text com.solnotor.sdk:com_facebook_login_text}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_login_view_com_facebook_logout_text com.solnotor.sdk:com_facebook_logout_text}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_login_view_com_facebook_tooltip_mode com.solnotor.sdk:com_facebook_tooltip_mode}</code></td><td></td></tr>
		 * </table>
		 * 
		 * @see #com_facebook_login_view_com_facebook_confirm_logout
		 * @see #com_facebook_login_view_com_facebook_login_text
		 * @see #com_facebook_login_view_com_facebook_logout_text
		 * @see #com_facebook_login_view_com_facebook_tooltip_mode
		 */
		public static final int[] com_facebook_login_view = { 0x7f01000f,
				0x7f010010, 0x7f010011, 0x7f010012 };
		/**
		 * <p>
		 * This symbol is the offset where the {@link #com_facebook_login_view_com_facebook_confirm_logout}
		 * attribute's value can be found in the {@link #com_facebook_login_view} array.
		 * 
		 * @attr name com.solnotor.sdk:com_facebook_confirm_logout
		 */
		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #com_facebook_login_view_com_facebook_login_text}
		 * attribute's value can be found in the {@link #com_facebook_login_view} array.
		 * 
		 * @attr name com.solnotor.sdk:com_facebook_login_text
		 */
		public static final int com_facebook_login_view_com_facebook_login_text = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #com_facebook_login_view_com_facebook_logout_text}
		 * attribute's value can be found in the {@link #com_facebook_login_view} array.
		 * 
		 * @attr name com.solnotor.sdk:com_facebook_logout_text
		 */
		public static final int com_facebook_login_view_com_facebook_logout_text = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #com_facebook_login_view_com_facebook_tooltip_mode}
		 * attribute's value can be found in the {@link #com_facebook_login_view} array.
		 * 
		 * @attr name com.solnotor.sdk:com_facebook_tooltip_mode
		 */
		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
		/**
		 * Attributes that can be used with a com_facebook_profile_picture_view. <p>Includes
		 * the following attributes:</p> <table> <colgroup align="left" />
		 * <colgroup align="left" /> <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #com_facebook_profile_picture_view_com_facebook_is_cropped com.solnotor.sdk:com_facebook_is_cropped}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_profile_picture_view_com_facebook_preset_size com.solnotor.sdk:com_facebook_preset_size}</code></td><td></td></tr>
		 * </table>
		 * 
		 * @see #com_facebook_profile_picture_view_com_facebook_is_cropped
		 * @see #com_facebook_profile_picture_view_com_facebook_preset_size
		 */
		public static final int[] com_facebook_profile_picture_view = {
				0x7f010013, 0x7f010014 };
		/**
		 * <p>
		 * This symbol is the offset where the {@link #com_facebook_profile_picture_view_com_facebook_is_cropped}
		 * attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
		 * 
		 * @attr name com.solnotor.sdk:com_facebook_is_cropped
		 */
		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #com_facebook_profile_picture_view_com_facebook_preset_size}
		 * attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
		 * 
		 * @attr name com.solnotor.sdk:com_facebook_preset_size
		 */
		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
		/**
		 * Attributes that can be used with a ProgressWheel. <p>Includes the
		 * following attributes:</p> <table> <colgroup align="left" /> <colgroup
		 * align="left" /> <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #fb_ProgressWheel_fb_barColor com.solnotor.sdk:fb_barColor}</code></td><td>The colour of the progress circle</td></tr>
		 * <tr><td><code>{@link #fb_ProgressWheel_fb_barWidth com.solnotor.sdk:fb_barWidth}</code></td><td>The width of the progress bar</td></tr>
		 * <tr><td><code>{@link #fb_ProgressWheel_fb_barSpinCycleTime com.solnotor.sdk:fb_barSpinCycleTime}</code></td><td>The time in milliseconds the wheel takes to do a full circle</td></tr>
		 * <tr><td><code>{@link #fb_ProgressWheel_fb_circleRadius com.solnotor.sdk:fb_circleRadius}</code></td><td>The radius of the progress loading circle</td></tr>
		 * <tr><td><code>{@link #fb_ProgressWheel_fb_fillRadius com.solnotor.sdk:fb_fillRadius}</code></td><td>Set this to fill the circle be filled in.</td></tr>
		 * <tr><td><code>{@link #fb_ProgressWheel_fb_progressIndeterminate com.solnotor.sdk:fb_progressIndeterminate}</code></td><td>Set this to true to make the wheel go into an never ending progress mode.</td></tr>
		 * <tr><td><code>{@link #fb_ProgressWheel_fb_rimColor com.solnotor.sdk:fb_rimColor}</code></td><td>The colour of the progress wheel rim</td></tr>
		 * <tr><td><code>{@link #fb_ProgressWheel_fb_rimWidth com.solnotor.sdk:fb_rimWidth}</code></td><td>The width of the progress wheel rim</td></tr>
		 * <tr><td><code>{@link #fb_ProgressWheel_fb_spinSpeed com.solnotor.sdk:fb_spinSpeed}</code></td><td>Set the speed of the spin cycle</td></tr>
		 * </table>
		 * 
		 * @see #fb_ProgressWheel_fb_barColor
		 * @see #fb_ProgressWheel_fb_barWidth
		 * @see #fb_ProgressWheel_fb_barSpinCycleTime
		 * @see #fb_ProgressWheel_fb_circleRadius
		 * @see #fb_ProgressWheel_fb_fillRadius
		 * @see #fb_ProgressWheel_fb_progressIndeterminate
		 * @see #fb_ProgressWheel_fb_rimColor
		 * @see #fb_ProgressWheel_fb_rimWidth
		 * @see #fb_ProgressWheel_fb_spinSpeed
		 */
		public static final int[] fb_ProgressWheel = { 0x7f01001b, 0x7f01001c,
				0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
				0x7f010022, 0x7f010023 };
		/**
		 * <p>
		 * This symbol is the offset where the {@link #fb_ProgressWheel_fb_barColor}
		 * attribute's value can be found in the {@link #fb_ProgressWheel} array.
		 * 
		 * <p>
		 * The colour of the progress circle
		 * 
		 * <p>
		 * Use a color string to set the color of the progress circle
		 * 
		 * @attr name com.solnotor.sdk:fb_barColor
		 */
		public static final int fb_ProgressWheel_fb_barColor = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #fb_ProgressWheel_fb_barWidth}
		 * attribute's value can be found in the {@link #fb_ProgressWheel} array.
		 * 
		 * <p>
		 * The width of the progress bar
		 * 
		 * <p>
		 * Use a dimens to set the width of the progress circle loading bar
		 * 
		 * @attr name com.solnotor.sdk:fb_barWidth
		 */
		public static final int fb_ProgressWheel_fb_barWidth = 8;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #fb_ProgressWheel_fb_barSpinCycleTime}
		 * attribute's value can be found in the {@link #fb_ProgressWheel} array.
		 * 
		 * <p>
		 * The time in milliseconds the wheel takes to do a full circle
		 * 
		 * <p>
		 * The time in milliseconds the wheel takes to do a full circle
		 * 
		 * @attr name com.solnotor.sdk:fb_barSpinCycleTime
		 */
		public static final int fb_ProgressWheel_fb_barSpinCycleTime = 5;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #fb_ProgressWheel_fb_circleRadius}
		 * attribute's value can be found in the {@link #fb_ProgressWheel} array.
		 * 
		 * <p>
		 * The radius of the progress loading circle
		 * 
		 * <p>
		 * The radius of the progress loading circle
		 * 
		 * @attr name com.solnotor.sdk:fb_circleRadius
		 */
		public static final int fb_ProgressWheel_fb_circleRadius = 6;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #fb_ProgressWheel_fb_fillRadius}
		 * attribute's value can be found in the {@link #fb_ProgressWheel} array.
		 * 
		 * <p>
		 * Set this to fill the circle be filled in.
		 * 
		 * <p>
		 * Set this to fill the circle be filled in.
		 * 
		 * @attr name com.solnotor.sdk:fb_fillRadius
		 */
		public static final int fb_ProgressWheel_fb_fillRadius = 7;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #fb_ProgressWheel_fb_progressIndeterminate}
		 * attribute's value can be found in the {@link #fb_ProgressWheel} array.
		 * 
		 * <p>
		 * Set this to true to make the wheel go into an never ending progress
		 * mode.
		 * 
		 * <p>
		 * Set this to true to make the wheel go into an never ending progress
		 * mode.
		 * 
		 * @attr name com.solnotor.sdk:fb_progressIndeterminate
		 */
		public static final int fb_ProgressWheel_fb_progressIndeterminate = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #fb_ProgressWheel_fb_rimColor}
		 * attribute's value can be found in the {@link #fb_ProgressWheel} array.
		 * 
		 * <p>
		 * The colour of the progress wheel rim
		 * 
		 * <p>
		 * Use a color string to set the color of the progress rim
		 * 
		 * @attr name com.solnotor.sdk:fb_rimColor
		 */
		public static final int fb_ProgressWheel_fb_rimColor = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #fb_ProgressWheel_fb_rimWidth}
		 * attribute's value can be found in the {@link #fb_ProgressWheel} array.
		 * 
		 * <p>
		 * The width of the progress wheel rim
		 * 
		 * <p>
		 * Use a dimens to set the width of the progress rim
		 * 
		 * @attr name com.solnotor.sdk:fb_rimWidth
		 */
		public static final int fb_ProgressWheel_fb_rimWidth = 3;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #fb_ProgressWheel_fb_spinSpeed}
		 * attribute's value can be found in the {@link #fb_ProgressWheel} array.
		 * 
		 * <p>
		 * Set the speed of the spin cycle
		 * 
		 * <p>
		 * Set the speed of the spin cycle
		 * 
		 * @attr name com.solnotor.sdk:fb_spinSpeed
		 */
		public static final int fb_ProgressWheel_fb_spinSpeed = 4;
		/**
		 * Attributes that can be used with a AspectRatioImageView. <p>Includes
		 * the following attributes:</p> <table> <colgroup align="left" />
		 * <colgroup align="left" /> <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #tw__AspectRatioImageView_tw__image_aspect_ratio com.solnotor.sdk:tw__image_aspect_ratio}</code></td><td></td></tr>
		 * <tr><td><code>{@link #tw__AspectRatioImageView_tw__image_dimension_to_adjust com.solnotor.sdk:tw__image_dimension_to_adjust}</code></td><td></td></tr>
		 * </table>
		 * 
		 * @see #tw__AspectRatioImageView_tw__image_aspect_ratio
		 * @see #tw__AspectRatioImageView_tw__image_dimension_to_adjust
		 */
		public static final int[] tw__AspectRatioImageView = { 0x7f010001,
				0x7f010002 };
		/**
		 * <p>
		 * This symbol is the offset where the {@link #tw__AspectRatioImageView_tw__image_aspect_ratio}
		 * attribute's value can be found in the {@link #tw__AspectRatioImageView} array.
		 * 
		 * @attr name com.solnotor.sdk:tw__image_aspect_ratio
		 */
		public static final int tw__AspectRatioImageView_tw__image_aspect_ratio = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #tw__AspectRatioImageView_tw__image_dimension_to_adjust}
		 * attribute's value can be found in the {@link #tw__AspectRatioImageView} array.
		 * 
		 * @attr name com.solnotor.sdk:tw__image_dimension_to_adjust
		 */
		public static final int tw__AspectRatioImageView_tw__image_dimension_to_adjust = 1;
		/**
		 * Attributes that can be used with a TweetView. <p>Includes the
		 * following attributes:</p> <table> <colgroup align="left" /> <colgroup
		 * align="left" /> <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #tw__TweetView_tw__tweet_id com.solnotor.sdk:tw__tweet_id}</code></td><td></td></tr>
		 * <tr><td><code>{@link #tw__TweetView_tw__container_bg_color com.solnotor.sdk:tw__container_bg_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #tw__TweetView_tw__primary_text_color com.solnotor.sdk:tw__primary_text_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #tw__TweetView_tw__action_color com.solnotor.sdk:tw__action_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #tw__TweetView_tw__action_highlight_color com.solnotor.sdk:tw__action_highlight_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #tw__TweetView_tw__tweet_actions_enabled com.solnotor.sdk:tw__tweet_actions_enabled}</code></td><td></td></tr>
		 * </table>
		 * 
		 * @see #tw__TweetView_tw__tweet_id
		 * @see #tw__TweetView_tw__container_bg_color
		 * @see #tw__TweetView_tw__primary_text_color
		 * @see #tw__TweetView_tw__action_color
		 * @see #tw__TweetView_tw__action_highlight_color
		 * @see #tw__TweetView_tw__tweet_actions_enabled
		 */
		public static final int[] tw__TweetView = { 0x7f010003, 0x7f010004,
				0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008 };
		/**
		 * <p>
		 * This symbol is the offset where the {@link #tw__TweetView_tw__action_color}
		 * attribute's value can be found in the {@link #tw__TweetView} array.
		 * 
		 * @attr name com.solnotor.sdk:tw__action_color
		 */
		public static final int tw__TweetView_tw__action_color = 3;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #tw__TweetView_tw__action_highlight_color}
		 * attribute's value can be found in the {@link #tw__TweetView} array.
		 * 
		 * @attr name com.solnotor.sdk:tw__action_highlight_color
		 */
		public static final int tw__TweetView_tw__action_highlight_color = 4;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #tw__TweetView_tw__container_bg_color}
		 * attribute's value can be found in the {@link #tw__TweetView} array.
		 * 
		 * @attr name com.solnotor.sdk:tw__container_bg_color
		 */
		public static final int tw__TweetView_tw__container_bg_color = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #tw__TweetView_tw__primary_text_color}
		 * attribute's value can be found in the {@link #tw__TweetView} array.
		 * 
		 * @attr name com.solnotor.sdk:tw__primary_text_color
		 */
		public static final int tw__TweetView_tw__primary_text_color = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #tw__TweetView_tw__tweet_actions_enabled}
		 * attribute's value can be found in the {@link #tw__TweetView} array.
		 * 
		 * @attr name com.solnotor.sdk:tw__tweet_actions_enabled
		 */
		public static final int tw__TweetView_tw__tweet_actions_enabled = 5;
		/**
		 * <p>
		 * This symbol is the offset where the {@link #tw__TweetView_tw__tweet_id}
		 * attribute's value can be found in the {@link #tw__TweetView} array.
		 * 
		 * @attr name com.solnotor.sdk:tw__tweet_id
		 */
		public static final int tw__TweetView_tw__tweet_id = 0;
	};

	public static final class anim {
		public static final int tw__accelerate_cubic = 0x7f040000;
		public static final int tw__slide_out = 0x7f040001;
	}

	public static final class color {
		public static final int BgColor = 0x7f08002a;
		public static final int TextColorBlack = 0x7f080028;
		public static final int TextColorWhite = 0x7f080029;
		public static final int background_color = 0x7f080026;
		public static final int black_de = 0x7f08002d;
		public static final int card_background = 0x7f08002e;
		public static final int card_shadow = 0x7f08002f;
		public static final int com_facebook_blue = 0x7f080018;
		public static final int com_facebook_button_background_color = 0x7f08001e;
		public static final int com_facebook_button_background_color_disabled = 0x7f08001f;
		public static final int com_facebook_button_background_color_pressed = 0x7f080020;
		public static final int com_facebook_button_like_background_color_selected = 0x7f080021;
		public static final int com_facebook_button_login_silver_background_color = 0x7f080022;
		public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f080023;
		public static final int com_facebook_button_send_background_color = 0x7f080024;
		public static final int com_facebook_button_send_background_color_pressed = 0x7f080025;
		public static final int com_facebook_likeboxcountview_border_color = 0x7f08001a;
		public static final int com_facebook_likeboxcountview_text_color = 0x7f08001b;
		public static final int com_facebook_likeview_text_color = 0x7f080019;
		public static final int com_facebook_share_button_text_color = 0x7f08001c;
		public static final int fb_transparent = 0x7f08001d;
		public static final int like_color = 0x7f08002b;
		public static final int lite_blue = 0x7f080030;
		public static final int text_color = 0x7f080027;
		public static final int tw__blue_default = 0x7f080008;
		public static final int tw__blue_pressed = 0x7f080009;
		public static final int tw__blue_pressed_light = 0x7f08000a;
		public static final int tw__composer_black = 0x7f080003;
		public static final int tw__composer_blue = 0x7f080000;
		public static final int tw__composer_blue_text = 0x7f080001;
		public static final int tw__composer_deep_gray = 0x7f080004;
		public static final int tw__composer_light_gray = 0x7f080005;
		public static final int tw__composer_red = 0x7f080006;
		public static final int tw__composer_white = 0x7f080002;
		public static final int tw__cta_border_color = 0x7f080016;
		public static final int tw__cta_text_color = 0x7f080017;
		public static final int tw__light_gray = 0x7f08000c;
		public static final int tw__seekbar_thumb_inner_color = 0x7f080015;
		public static final int tw__seekbar_thumb_outer_color = 0x7f080014;
		public static final int tw__solid_white = 0x7f08000b;
		public static final int tw__transparent = 0x7f080007;
		public static final int tw__tweet_action_color = 0x7f08000d;
		public static final int tw__tweet_action_dark_highlight_color = 0x7f08000f;
		public static final int tw__tweet_action_light_highlight_color = 0x7f08000e;
		public static final int tw__tweet_dark_container_bg_color = 0x7f080012;
		public static final int tw__tweet_dark_primary_text_color = 0x7f080013;
		public static final int tw__tweet_light_container_bg_color = 0x7f080010;
		public static final int tw__tweet_light_primary_text_color = 0x7f080011;
		public static final int un_like_color = 0x7f08002c;
		public static final int window_background = 0x7f080031;
	}

	public static final class dimen {
		public static final int action_button_height = 0x7f090089;
		public static final int action_button_min_width = 0x7f09008a;
		public static final int action_button_padding_horizontal = 0x7f09008b;
		public static final int action_button_text_size = 0x7f09008c;
		public static final int activity_horizontal_margin = 0x7f090079;
		public static final int com_facebook_likeboxcountview_border_radius = 0x7f09006b;
		public static final int com_facebook_likeboxcountview_border_width = 0x7f09006c;
		public static final int com_facebook_likeboxcountview_caret_height = 0x7f09006a;
		public static final int com_facebook_likeboxcountview_caret_width = 0x7f090069;
		public static final int com_facebook_likeboxcountview_text_padding = 0x7f09006e;
		public static final int com_facebook_likeboxcountview_text_size = 0x7f09006d;
		public static final int com_facebook_likeview_edge_padding = 0x7f090067;
		public static final int com_facebook_likeview_internal_padding = 0x7f090068;
		public static final int com_facebook_likeview_text_size = 0x7f090066;
		public static final int com_facebook_profilepictureview_preset_size_large = 0x7f090071;
		public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f090070;
		public static final int com_facebook_profilepictureview_preset_size_small = 0x7f09006f;
		public static final int com_facebook_share_button_compound_drawable_padding = 0x7f090072;
		public static final int com_facebook_share_button_padding_bottom = 0x7f090073;
		public static final int com_facebook_share_button_padding_left = 0x7f090074;
		public static final int com_facebook_share_button_padding_right = 0x7f090075;
		public static final int com_facebook_share_button_padding_top = 0x7f090076;
		public static final int com_facebook_share_button_text_size = 0x7f090077;
		public static final int com_facebook_tooltip_horizontal_padding = 0x7f090078;
		public static final int zalbezo_gift_size1 = 0x7f090087;
		public static final int zalbezo_size_10 = 0x7f09007c;
		public static final int zalbezo_size_13 = 0x7f09007e;
		public static final int zalbezo_size_14 = 0x7f090081;
		public static final int zalbezo_size_150 = 0x7f090086;
		public static final int zalbezo_size_16 = 0x7f090084;
		public static final int zalbezo_size_18 = 0x7f09007b;
		public static final int zalbezo_size_25 = 0x7f090083;
		public static final int zalbezo_size_26 = 0x7f090082;
		public static final int zalbezo_size_28 = 0x7f09007f;
		public static final int zalbezo_size_30 = 0x7f090080;
		public static final int zalbezo_size_38 = 0x7f090085;
		public static final int zalbezo_size_410 = 0x7f09007a;
		public static final int zalbezo_size_5 = 0x7f09007d;
		public static final int game_icondp = 0x7f090088;
		public static final int tw__badge_padding = 0x7f09003d;
		public static final int tw__btn_bar_margin_left = 0x7f09001e;
		public static final int tw__btn_bar_margin_right = 0x7f09001f;
		public static final int tw__card_font_size_medium = 0x7f09000d;
		public static final int tw__card_font_size_small = 0x7f09000c;
		public static final int tw__card_maximum_width = 0x7f090013;
		public static final int tw__card_radius_medium = 0x7f090012;
		public static final int tw__card_radius_small = 0x7f090011;
		public static final int tw__card_spacing_large = 0x7f090010;
		public static final int tw__card_spacing_medium = 0x7f09000f;
		public static final int tw__card_spacing_small = 0x7f09000e;
		public static final int tw__compact_tweet_action_bar_offset_left = 0x7f09005c;
		public static final int tw__compact_tweet_attribution_line_margin_right = 0x7f09004f;
		public static final int tw__compact_tweet_avatar_margin_left = 0x7f09004b;
		public static final int tw__compact_tweet_avatar_margin_right = 0x7f09004c;
		public static final int tw__compact_tweet_avatar_margin_top = 0x7f09004a;
		public static final int tw__compact_tweet_container_bottom_separator = 0x7f090045;
		public static final int tw__compact_tweet_container_padding_top = 0x7f090044;
		public static final int tw__compact_tweet_full_name_margin_top = 0x7f090050;
		public static final int tw__compact_tweet_logo_margin_right = 0x7f09004e;
		public static final int tw__compact_tweet_logo_margin_top = 0x7f09004d;
		public static final int tw__compact_tweet_media_margin_bottom = 0x7f090058;
		public static final int tw__compact_tweet_media_margin_right = 0x7f090057;
		public static final int tw__compact_tweet_media_margin_top = 0x7f090056;
		public static final int tw__compact_tweet_retweeted_by_drawable_padding = 0x7f090049;
		public static final int tw__compact_tweet_retweeted_by_margin_bottom = 0x7f090048;
		public static final int tw__compact_tweet_retweeted_by_margin_left = 0x7f090046;
		public static final int tw__compact_tweet_retweeted_by_margin_top = 0x7f090047;
		public static final int tw__compact_tweet_screen_name_layout_width = 0x7f090051;
		public static final int tw__compact_tweet_screen_name_margin_bottom = 0x7f090053;
		public static final int tw__compact_tweet_screen_name_margin_top = 0x7f090052;
		public static final int tw__compact_tweet_screen_name_padding_left = 0x7f090054;
		public static final int tw__compact_tweet_text_margin_left = 0x7f09005a;
		public static final int tw__compact_tweet_text_margin_right = 0x7f09005b;
		public static final int tw__compact_tweet_text_margin_top = 0x7f090059;
		public static final int tw__compact_tweet_timestamp_margin_top = 0x7f090055;
		public static final int tw__composer_avatar_size = 0x7f090003;
		public static final int tw__composer_char_count_height = 0x7f090007;
		public static final int tw__composer_close_size = 0x7f090000;
		public static final int tw__composer_divider_height = 0x7f090004;
		public static final int tw__composer_font_size_small = 0x7f09000b;
		public static final int tw__composer_logo_height = 0x7f090001;
		public static final int tw__composer_logo_width = 0x7f090002;
		public static final int tw__composer_spacing_large = 0x7f09000a;
		public static final int tw__composer_spacing_medium = 0x7f090009;
		public static final int tw__composer_spacing_small = 0x7f090008;
		public static final int tw__composer_tweet_btn_height = 0x7f090005;
		public static final int tw__composer_tweet_btn_radius = 0x7f090006;
		public static final int tw__cta_border_size = 0x7f090042;
		public static final int tw__cta_margin_top = 0x7f090040;
		public static final int tw__cta_padding = 0x7f090041;
		public static final int tw__cta_radius = 0x7f090043;
		public static final int tw__gallery_page_margin = 0x7f090065;
		public static final int tw__login_btn_drawable_padding = 0x7f090017;
		public static final int tw__login_btn_height = 0x7f090016;
		public static final int tw__login_btn_left_padding = 0x7f090018;
		public static final int tw__login_btn_radius = 0x7f090014;
		public static final int tw__login_btn_right_padding = 0x7f090019;
		public static final int tw__login_btn_text_size = 0x7f090015;
		public static final int tw__media_view_divider_size = 0x7f09003e;
		public static final int tw__media_view_radius = 0x7f09003f;
		public static final int tw__padding_permission_horizontal_container = 0x7f09001a;
		public static final int tw__padding_permission_vertical_container = 0x7f09001b;
		public static final int tw__permission_description_text_size = 0x7f09001c;
		public static final int tw__permission_title_text_size = 0x7f09001d;
		public static final int tw__seekbar_thumb_inner_padding = 0x7f090062;
		public static final int tw__seekbar_thumb_outer_padding = 0x7f090061;
		public static final int tw__seekbar_thumb_size = 0x7f090060;
		public static final int tw__text_size_large = 0x7f09005d;
		public static final int tw__text_size_medium = 0x7f09005e;
		public static final int tw__text_size_small = 0x7f09005f;
		public static final int tw__tweet_action_bar_offset_bottom = 0x7f090037;
		public static final int tw__tweet_action_bar_offset_left = 0x7f090038;
		public static final int tw__tweet_action_button_margin_top = 0x7f090039;
		public static final int tw__tweet_action_button_spacing = 0x7f090036;
		public static final int tw__tweet_action_heart_size = 0x7f09003a;
		public static final int tw__tweet_action_share_padding = 0x7f09003b;
		public static final int tw__tweet_avatar_margin_left = 0x7f090028;
		public static final int tw__tweet_avatar_margin_right = 0x7f090029;
		public static final int tw__tweet_avatar_margin_top = 0x7f090027;
		public static final int tw__tweet_avatar_size = 0x7f090026;
		public static final int tw__tweet_container_bottom_separator = 0x7f090021;
		public static final int tw__tweet_container_padding_top = 0x7f090020;
		public static final int tw__tweet_full_name_margin_top = 0x7f09002c;
		public static final int tw__tweet_logo_margin_right = 0x7f09002b;
		public static final int tw__tweet_logo_margin_top = 0x7f09002a;
		public static final int tw__tweet_media_badge_margin = 0x7f09003c;
		public static final int tw__tweet_retweeted_by_drawable_padding = 0x7f090025;
		public static final int tw__tweet_retweeted_by_margin_bottom = 0x7f090023;
		public static final int tw__tweet_retweeted_by_margin_left = 0x7f090024;
		public static final int tw__tweet_retweeted_by_margin_top = 0x7f090022;
		public static final int tw__tweet_screen_name_margin_bottom = 0x7f090030;
		public static final int tw__tweet_screen_name_margin_top = 0x7f09002f;
		public static final int tw__tweet_text_margin_left = 0x7f090034;
		public static final int tw__tweet_text_margin_right = 0x7f090035;
		public static final int tw__tweet_text_margin_top = 0x7f090033;
		public static final int tw__tweet_timestamp_margin_top = 0x7f090031;
		public static final int tw__tweet_timestamp_padding_left = 0x7f090032;
		public static final int tw__tweet_verified_check_padding_left = 0x7f09002e;
		public static final int tw__tweet_verified_margin_bottom = 0x7f09002d;
		public static final int tw__video_control_height = 0x7f090063;
		public static final int tw__video_control_text_size = 0x7f090064;
	}

	public static final class drawable {
		public static final int alilogo = 0x7f020000;
		public static final int app_banner = 0x7f020001;
		public static final int app_icon = 0x7f020002;
		public static final int bg_button_normal = 0x7f020003;
		public static final int bg_button_pressed = 0x7f020004;
		public static final int bg_main = 0x7f020005;
		public static final int bg_white = 0x7f020006;
		public static final int biyanjing = 0x7f020007;
		public static final int btn_facebool_bg_select = 0x7f020008;
		public static final int btn_login_bg = 0x7f020009;
		public static final int btn_login_bg_pre = 0x7f02000a;
		public static final int btn_login_bg_select = 0x7f02000b;
		public static final int btn_reg_bg_select = 0x7f02000c;
		public static final int button = 0x7f02000d;
		public static final int check_click = 0x7f02000e;
		public static final int check_normal = 0x7f02000f;
		public static final int chk_background = 0x7f020010;
		public static final int com_facebook_button_background = 0x7f020011;
		public static final int com_facebook_button_icon = 0x7f020012;
		public static final int com_facebook_button_like_background = 0x7f020013;
		public static final int com_facebook_button_like_icon_selected = 0x7f020014;
		public static final int com_facebook_button_login_silver_background = 0x7f020015;
		public static final int com_facebook_button_send_background = 0x7f020016;
		public static final int com_facebook_button_send_icon = 0x7f020017;
		public static final int com_facebook_close = 0x7f020018;
		public static final int com_facebook_profile_picture_blank_portrait = 0x7f020019;
		public static final int com_facebook_profile_picture_blank_square = 0x7f02001a;
		public static final int com_facebook_tooltip_black_background = 0x7f02001b;
		public static final int com_facebook_tooltip_black_bottomnub = 0x7f02001c;
		public static final int com_facebook_tooltip_black_topnub = 0x7f02001d;
		public static final int com_facebook_tooltip_black_xout = 0x7f02001e;
		public static final int com_facebook_tooltip_blue_background = 0x7f02001f;
		public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020020;
		public static final int com_facebook_tooltip_blue_topnub = 0x7f020021;
		public static final int com_facebook_tooltip_blue_xout = 0x7f020022;
		public static final int denglu = 0x7f020023;
		public static final int dengluk = 0x7f020024;
		public static final int dialog_cancel = 0x7f020025;
		public static final int eyou_back = 0x7f020026;
		public static final int eyou_logo = 0x7f020027;
		public static final int eyoulogo = 0x7f020028;
		public static final int game_logo = 0x7f020029;
		public static final int gift_bottom_bg = 0x7f02002a;
		public static final int gift_cancel = 0x7f02002b;
		public static final int gift_has_sended = 0x7f02002c;
		public static final int gift_immediate_share = 0x7f02002d;
		public static final int googleloginicon = 0x7f02002e;
		public static final int googlelogo = 0x7f02002f;
		public static final int ic_launcher = 0x7f020030;
		public static final int img_action_direction = 0x7f020031;
		public static final int img_invite = 0x7f020032;
		public static final int img_invite_sended = 0x7f020033;
		public static final int invite_diamond = 0x7f020034;
		public static final int invite_gift_click = 0x7f020035;
		public static final int invite_gift_normal = 0x7f020036;
		public static final int invite_progress_bg = 0x7f020037;
		public static final int like_gift_click = 0x7f020038;
		public static final int like_gift_normal = 0x7f020039;
		public static final int logo_facebook = 0x7f02003a;
		public static final int logo_reg = 0x7f02003b;
		public static final int logo_reg_pre = 0x7f02003c;
		public static final int material_card = 0x7f02003d;
		public static final int material_dialog_window = 0x7f02003e;
		public static final int messenger_bubble_large_blue = 0x7f02003f;
		public static final int messenger_bubble_large_white = 0x7f020040;
		public static final int messenger_bubble_small_blue = 0x7f020041;
		public static final int messenger_bubble_small_white = 0x7f020042;
		public static final int messenger_button_blue_bg_round = 0x7f020043;
		public static final int messenger_button_blue_bg_selector = 0x7f020044;
		public static final int messenger_button_send_round_shadow = 0x7f020045;
		public static final int messenger_button_white_bg_round = 0x7f020046;
		public static final int messenger_button_white_bg_selector = 0x7f020047;
		public static final int mima = 0x7f020048;
		public static final int name_input_edit_bg = 0x7f020049;
		public static final int name_input_edit_bg2 = 0x7f02004a;
		public static final int new_msg = 0x7f02004b;
		public static final int notify_panel_notification_icon_bg = 0x7f02004c;
		public static final int progressbar_bg = 0x7f02004d;
		public static final int progressbar_progress = 0x7f02004e;
		public static final int reach = 0x7f02004f;
		public static final int sdk_clean_no = 0x7f020050;
		public static final int sdk_clean_yes = 0x7f020051;
		public static final int selector_facecolor_text = 0x7f020052;
		public static final int selector_invite_gift_bg = 0x7f020053;
		public static final int selector_like_gift_bg = 0x7f020054;
		public static final int selector_login_text = 0x7f020055;
		public static final int selector_share_gift_bg = 0x7f020056;
		public static final int share_gift_click = 0x7f020057;
		public static final int share_gift_normal = 0x7f020058;
		public static final int tw__action_heart_off_default = 0x7f020059;
		public static final int tw__action_heart_on_default = 0x7f02005a;
		public static final int tw__app_info_layout_border = 0x7f02005b;
		public static final int tw__bg_media_badge = 0x7f02005c;
		public static final int tw__btn_composer_tweet = 0x7f02005d;
		public static final int tw__call_to_action = 0x7f02005e;
		public static final int tw__composer_close = 0x7f02005f;
		public static final int tw__composer_logo_blue = 0x7f020060;
		public static final int tw__composer_logo_white = 0x7f020061;
		public static final int tw__gif_badge = 0x7f020062;
		public static final int tw__heart_animation_detail_60fps_00000 = 0x7f020063;
		public static final int tw__heart_animation_detail_60fps_00001 = 0x7f020064;
		public static final int tw__heart_animation_detail_60fps_00002 = 0x7f020065;
		public static final int tw__heart_animation_detail_60fps_00003 = 0x7f020066;
		public static final int tw__heart_animation_detail_60fps_00004 = 0x7f020067;
		public static final int tw__heart_animation_detail_60fps_00005 = 0x7f020068;
		public static final int tw__heart_animation_detail_60fps_00006 = 0x7f020069;
		public static final int tw__heart_animation_detail_60fps_00007 = 0x7f02006a;
		public static final int tw__heart_animation_detail_60fps_00008 = 0x7f02006b;
		public static final int tw__heart_animation_detail_60fps_00009 = 0x7f02006c;
		public static final int tw__heart_animation_detail_60fps_00010 = 0x7f02006d;
		public static final int tw__heart_animation_detail_60fps_00011 = 0x7f02006e;
		public static final int tw__heart_animation_detail_60fps_00012 = 0x7f02006f;
		public static final int tw__heart_animation_detail_60fps_00013 = 0x7f020070;
		public static final int tw__heart_animation_detail_60fps_00014 = 0x7f020071;
		public static final int tw__heart_animation_detail_60fps_00015 = 0x7f020072;
		public static final int tw__heart_animation_detail_60fps_00016 = 0x7f020073;
		public static final int tw__heart_animation_detail_60fps_00017 = 0x7f020074;
		public static final int tw__heart_animation_detail_60fps_00018 = 0x7f020075;
		public static final int tw__heart_animation_detail_60fps_00019 = 0x7f020076;
		public static final int tw__heart_animation_detail_60fps_00020 = 0x7f020077;
		public static final int tw__heart_animation_detail_60fps_00021 = 0x7f020078;
		public static final int tw__heart_animation_detail_60fps_00022 = 0x7f020079;
		public static final int tw__heart_animation_detail_60fps_00023 = 0x7f02007a;
		public static final int tw__heart_animation_detail_60fps_00024 = 0x7f02007b;
		public static final int tw__heart_animation_detail_60fps_00025 = 0x7f02007c;
		public static final int tw__heart_animation_detail_60fps_00026 = 0x7f02007d;
		public static final int tw__heart_animation_detail_60fps_00027 = 0x7f02007e;
		public static final int tw__heart_animation_detail_60fps_00028 = 0x7f02007f;
		public static final int tw__heart_animation_detail_60fps_00029 = 0x7f020080;
		public static final int tw__heart_animation_detail_60fps_00030 = 0x7f020081;
		public static final int tw__heart_animation_detail_60fps_00031 = 0x7f020082;
		public static final int tw__heart_animation_detail_60fps_00032 = 0x7f020083;
		public static final int tw__heart_animation_detail_60fps_00033 = 0x7f020084;
		public static final int tw__heart_animation_detail_60fps_00034 = 0x7f020085;
		public static final int tw__heart_animation_detail_60fps_00035 = 0x7f020086;
		public static final int tw__heart_animation_detail_60fps_00036 = 0x7f020087;
		public static final int tw__heart_animation_detail_60fps_00037 = 0x7f020088;
		public static final int tw__heart_animation_detail_60fps_00038 = 0x7f020089;
		public static final int tw__heart_animation_detail_60fps_00039 = 0x7f02008a;
		public static final int tw__heart_animation_detail_60fps_00040 = 0x7f02008b;
		public static final int tw__heart_animation_detail_60fps_00041 = 0x7f02008c;
		public static final int tw__heart_animation_detail_60fps_00042 = 0x7f02008d;
		public static final int tw__heart_animation_detail_60fps_00043 = 0x7f02008e;
		public static final int tw__heart_animation_detail_60fps_00044 = 0x7f02008f;
		public static final int tw__heart_animation_detail_60fps_00045 = 0x7f020090;
		public static final int tw__heart_animation_detail_60fps_00046 = 0x7f020091;
		public static final int tw__heart_animation_detail_60fps_00047 = 0x7f020092;
		public static final int tw__heart_animation_detail_60fps_00048 = 0x7f020093;
		public static final int tw__heart_animation_detail_60fps_00049 = 0x7f020094;
		public static final int tw__heart_animation_detail_60fps_00050 = 0x7f020095;
		public static final int tw__heart_animation_detail_60fps_00051 = 0x7f020096;
		public static final int tw__heart_animation_detail_60fps_00052 = 0x7f020097;
		public static final int tw__heart_animation_detail_60fps_00053 = 0x7f020098;
		public static final int tw__heart_animation_detail_60fps_00054 = 0x7f020099;
		public static final int tw__heart_animation_detail_60fps_00055 = 0x7f02009a;
		public static final int tw__heart_animation_detail_60fps_00056 = 0x7f02009b;
		public static final int tw__heart_animation_detail_60fps_00057 = 0x7f02009c;
		public static final int tw__heart_animation_detail_60fps_00058 = 0x7f02009d;
		public static final int tw__heart_animation_detail_60fps_00059 = 0x7f02009e;
		public static final int tw__ic_gif_badge = 0x7f02009f;
		public static final int tw__ic_inline_share = 0x7f0200a0;
		public static final int tw__ic_logo_blue = 0x7f0200a1;
		public static final int tw__ic_logo_default = 0x7f0200a2;
		public static final int tw__ic_logo_white = 0x7f0200a3;
		public static final int tw__ic_play_default = 0x7f0200a4;
		public static final int tw__ic_play_pressed = 0x7f0200a5;
		public static final int tw__ic_retweet_dark = 0x7f0200a6;
		public static final int tw__ic_retweet_light = 0x7f0200a7;
		public static final int tw__ic_seekbar_bg = 0x7f0200a8;
		public static final int tw__ic_seekbar_progress_bg = 0x7f0200a9;
		public static final int tw__ic_seekbar_secondary_bg = 0x7f0200aa;
		public static final int tw__ic_tweet_photo_error_dark = 0x7f0200ab;
		public static final int tw__ic_tweet_photo_error_light = 0x7f0200ac;
		public static final int tw__ic_tweet_verified = 0x7f0200ad;
		public static final int tw__ic_video_pause = 0x7f0200ae;
		public static final int tw__ic_video_pause_pressed = 0x7f0200af;
		public static final int tw__ic_video_play = 0x7f0200b0;
		public static final int tw__ic_video_play_pressed = 0x7f0200b1;
		public static final int tw__ic_video_replay = 0x7f0200b2;
		public static final int tw__ic_video_replay_pressed = 0x7f0200b3;
		public static final int tw__ic_vine_badge = 0x7f0200b4;
		public static final int tw__install_button_border = 0x7f0200b5;
		public static final int tw__like_action = 0x7f0200b6;
		public static final int tw__login_btn = 0x7f0200b7;
		public static final int tw__login_btn_default = 0x7f0200b8;
		public static final int tw__login_btn_default_light = 0x7f0200b9;
		public static final int tw__login_btn_disabled = 0x7f0200ba;
		public static final int tw__login_btn_light = 0x7f0200bb;
		public static final int tw__login_btn_pressed = 0x7f0200bc;
		public static final int tw__login_btn_pressed_light = 0x7f0200bd;
		public static final int tw__login_btn_text_color_light = 0x7f0200be;
		public static final int tw__player_overlay = 0x7f0200bf;
		public static final int tw__seekbar_thumb = 0x7f0200c0;
		public static final int tw__share_action = 0x7f0200c1;
		public static final int tw__share_email_header = 0x7f0200c2;
		public static final int tw__transparent = 0x7f0200c3;
		public static final int tw__video_pause_btn = 0x7f0200c4;
		public static final int tw__video_play_btn = 0x7f0200c5;
		public static final int tw__video_replay_btn = 0x7f0200c6;
		public static final int tw__video_seekbar = 0x7f0200c7;
		public static final int tw__vine_badge = 0x7f0200c8;
		public static final int tw_logo = 0x7f0200c9;
		public static final int unreach = 0x7f0200ca;
		public static final int wxlogo = 0x7f0200cb;
		public static final int yanjing = 0x7f0200cc;
		public static final int youjian = 0x7f0200cd;
	}

	public static final class id {
		public static final int appIcon = 0x7f0a007f;
		public static final int approveCellular = 0x7f0a0077;
		public static final int automatic = 0x7f0a0003;
		public static final int bottom = 0x7f0a000f;
		public static final int bottom_separator = 0x7f0a00b3;
		public static final int box_count = 0x7f0a000c;
		public static final int btn_back = 0x7f0a0022;
		public static final int btn_cancel = 0x7f0a002f;
		public static final int btn_getback = 0x7f0a0025;
		public static final int btn_invite = 0x7f0a002c;
		public static final int btn_like = 0x7f0a0028;
		public static final int btn_login = 0x7f0a003e;
		public static final int btn_n = 0x7f0a0066;
		public static final int btn_p = 0x7f0a0067;
		public static final int btn_regist = 0x7f0a004f;
		public static final int btn_registfast = 0x7f0a004e;
		public static final int btn_select1 = 0x7f0a003b;
		public static final int btn_select2 = 0x7f0a003c;
		public static final int btn_share = 0x7f0a002a;
		public static final int btn_toregist = 0x7f0a0043;
		public static final int button = 0x7f0a000d;
		public static final int buttonLayout = 0x7f0a0065;
		public static final int buttonRow = 0x7f0a007a;
		public static final int call_to_action_view = 0x7f0a00a6;
		public static final int cancelButton = 0x7f0a0020;
		public static final int center = 0x7f0a0012;
		public static final int com_facebook_body_frame = 0x7f0a0017;
		public static final int com_facebook_button_xout = 0x7f0a0019;
		public static final int com_facebook_fragment_container = 0x7f0a0015;
		public static final int com_facebook_login_activity_progress_bar = 0x7f0a0016;
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a001b;
		public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a001a;
		public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0018;
		public static final int content = 0x7f0a001c;
		public static final int contentView = 0x7f0a0062;
		public static final int description = 0x7f0a0084;
		public static final int direction_layout = 0x7f0a0030;
		public static final int display_always = 0x7f0a0004;
		public static final int downloaderDashboard = 0x7f0a0070;
		public static final int edt_email = 0x7f0a004d;
		public static final int edt_psw = 0x7f0a0039;
		public static final int edt_reg_psw = 0x7f0a004b;
		public static final int edt_reg_username = 0x7f0a004a;
		public static final int edt_username = 0x7f0a0038;
		public static final int forget_password = 0x7f0a003a;
		public static final int getback_email = 0x7f0a0024;
		public static final int getback_username = 0x7f0a0023;
		public static final int gift_title = 0x7f0a0027;
		public static final int height = 0x7f0a0001;
		public static final int imageView = 0x7f0a008b;
		public static final int img_activite_direction = 0x7f0a005d;
		public static final int img_auto_login = 0x7f0a003d;
		public static final int img_facebook = 0x7f0a003f;
		public static final int img_facebook1 = 0x7f0a0041;
		public static final int img_gift_has_sended = 0x7f0a0069;
		public static final int img_google = 0x7f0a0040;
		public static final int img_invite = 0x7f0a0055;
		public static final int img_invite_item = 0x7f0a0052;
		public static final int img_invite_more = 0x7f0a0059;
		public static final int img_like = 0x7f0a006a;
		public static final int img_like_reach = 0x7f0a006d;
		public static final int img_logo = 0x7f0a0037;
		public static final int img_new_invite = 0x7f0a002d;
		public static final int img_new_like = 0x7f0a0029;
		public static final int img_new_share = 0x7f0a002b;
		public static final int img_share_gift = 0x7f0a0068;
		public static final int img_twiter = 0x7f0a0042;
		public static final int inline = 0x7f0a0010;
		public static final int invite_layout = 0x7f0a0056;
		public static final int invite_listview = 0x7f0a0058;
		public static final int invite_progressbar = 0x7f0a005b;
		public static final int iv_logo = 0x7f0a0051;
		public static final int large = 0x7f0a0006;
		public static final int layout_list = 0x7f0a0057;
		public static final int layout_login = 0x7f0a0036;
		public static final int layout_progress = 0x7f0a005a;
		public static final int layout_res = 0x7f0a0021;
		public static final int layout_show_direction = 0x7f0a0033;
		public static final int left = 0x7f0a0013;
		public static final int like_layout = 0x7f0a005e;
		public static final int like_listview = 0x7f0a005f;
		public static final int like_view = 0x7f0a0060;
		public static final int material_background = 0x7f0a0061;
		public static final int message = 0x7f0a001e;
		public static final int message_content_root = 0x7f0a0063;
		public static final int message_content_view = 0x7f0a0064;
		public static final int messenger_send_button = 0x7f0a007d;
		public static final int morelogo = 0x7f0a0044;
		public static final int never_display = 0x7f0a0005;
		public static final int normal = 0x7f0a0007;
		public static final int notificationLayout = 0x7f0a007e;
		public static final int open_graph = 0x7f0a0009;
		public static final int page = 0x7f0a000a;
		public static final int pauseButton = 0x7f0a0076;
		public static final int positiveButton = 0x7f0a001f;
		public static final int progressAsFraction = 0x7f0a0071;
		public static final int progressAsPercentage = 0x7f0a0072;
		public static final int progressAverageSpeed = 0x7f0a0074;
		public static final int progressBar = 0x7f0a0073;
		public static final int progressTimeRemaining = 0x7f0a0075;
		public static final int progress_bar = 0x7f0a0083;
		public static final int progress_bar_frame = 0x7f0a0082;
		public static final int progress_text = 0x7f0a0080;
		public static final int progress_wheel = 0x7f0a0026;
		public static final int progressbar = 0x7f0a0035;
		public static final int resumeOverCellular = 0x7f0a007b;
		public static final int right = 0x7f0a0014;
		public static final int scroll_show_direction = 0x7f0a0032;
		public static final int show_password_chk = 0x7f0a004c;
		public static final int small = 0x7f0a0008;
		public static final int splashImage = 0x7f0a006e;
		public static final int standard = 0x7f0a000e;
		public static final int statusText = 0x7f0a006f;
		public static final int textPausedParagraph1 = 0x7f0a0078;
		public static final int textPausedParagraph2 = 0x7f0a0079;
		public static final int time_remaining = 0x7f0a0081;
		public static final int title = 0x7f0a001d;
		public static final int top = 0x7f0a0011;
		public static final int tv1 = 0x7f0a0031;
		public static final int tv_alipay = 0x7f0a0049;
		public static final int tv_direction = 0x7f0a0034;
		public static final int tv_googlepay = 0x7f0a0047;
		public static final int tv_invite_comtent = 0x7f0a0054;
		public static final int tv_invite_friends = 0x7f0a005c;
		public static final int tv_like_direction = 0x7f0a006c;
		public static final int tv_like_title = 0x7f0a006b;
		public static final int tv_people_count = 0x7f0a0053;
		public static final int tv_wxpay = 0x7f0a0048;
		public static final int tw__allow_btn = 0x7f0a008e;
		public static final int tw__app_image = 0x7f0a008f;
		public static final int tw__app_info_layout = 0x7f0a0090;
		public static final int tw__app_install_button = 0x7f0a0091;
		public static final int tw__app_name = 0x7f0a0092;
		public static final int tw__app_store_name = 0x7f0a0093;
		public static final int tw__aspect_ratio_media_container = 0x7f0a00a8;
		public static final int tw__author_attribution = 0x7f0a00b4;
		public static final int tw__author_avatar = 0x7f0a0097;
		public static final int tw__card_view = 0x7f0a009b;
		public static final int tw__char_count = 0x7f0a009e;
		public static final int tw__composer_close = 0x7f0a0095;
		public static final int tw__composer_header = 0x7f0a0094;
		public static final int tw__composer_profile_divider = 0x7f0a0098;
		public static final int tw__composer_scroll_view = 0x7f0a0099;
		public static final int tw__composer_toolbar = 0x7f0a009d;
		public static final int tw__composer_toolbar_divider = 0x7f0a009c;
		public static final int tw__composer_view = 0x7f0a0088;
		public static final int tw__current_time = 0x7f0a00b6;
		public static final int tw__duration = 0x7f0a00b8;
		public static final int tw__edit_tweet = 0x7f0a009a;
		public static final int tw__entity_index = 0x7f0a0000;
		public static final int tw__gif_badge = 0x7f0a00a1;
		public static final int tw__not_now_btn = 0x7f0a008d;
		public static final int tw__post_tweet = 0x7f0a009f;
		public static final int tw__progress = 0x7f0a00b7;
		public static final int tw__share_email_desc = 0x7f0a008c;
		public static final int tw__spinner = 0x7f0a008a;
		public static final int tw__state_control = 0x7f0a00b5;
		public static final int tw__tweet_action_bar = 0x7f0a0085;
		public static final int tw__tweet_author_avatar = 0x7f0a00ad;
		public static final int tw__tweet_author_full_name = 0x7f0a00ae;
		public static final int tw__tweet_author_screen_name = 0x7f0a00b0;
		public static final int tw__tweet_author_verified = 0x7f0a00af;
		public static final int tw__tweet_image = 0x7f0a00a9;
		public static final int tw__tweet_like_button = 0x7f0a0086;
		public static final int tw__tweet_media_badge = 0x7f0a00aa;
		public static final int tw__tweet_retweeted_by = 0x7f0a00ac;
		public static final int tw__tweet_share_button = 0x7f0a0087;
		public static final int tw__tweet_text = 0x7f0a00b2;
		public static final int tw__tweet_timestamp = 0x7f0a00b1;
		public static final int tw__tweet_view = 0x7f0a00a7;
		public static final int tw__twitter_logo = 0x7f0a0096;
		public static final int tw__video_duration = 0x7f0a00a2;
		public static final int tw__view_pager = 0x7f0a00a0;
		public static final int tw__web_view = 0x7f0a0089;
		public static final int tweet_media_view = 0x7f0a00ab;
		public static final int unknown = 0x7f0a000b;
		public static final int video_control_view = 0x7f0a00a5;
		public static final int video_progress_view = 0x7f0a00a4;
		public static final int video_view = 0x7f0a00a3;
		public static final int videoview = 0x7f0a0050;
		public static final int viewpager_gift = 0x7f0a002e;
		public static final int web_molpay = 0x7f0a0045;
		public static final int web_progress = 0x7f0a0046;
		public static final int width = 0x7f0a0002;
		public static final int wifiSettingsButton = 0x7f0a007c;
	}

	public static final class integer {
		public static final int google_play_services_version = 0x7f0c0000;
	}

	public static final class layout {
		public static final int com_facebook_activity_layout = 0x7f030000;
		public static final int com_facebook_login_fragment = 0x7f030001;
		public static final int com_facebook_tooltip_bubble = 0x7f030002;
		public static final int dialog_email_layout = 0x7f030003;
		public static final int dialog_find_password = 0x7f030004;
		public static final int dialog_gift = 0x7f030005;
		public static final int dialog_gift_direction = 0x7f030006;
		public static final int dialog_login = 0x7f030007;
		public static final int dialog_molpay = 0x7f030008;
		public static final int dialog_my_layout = 0x7f030009;
		public static final int dialog_normal_layout = 0x7f03000a;
		public static final int dialog_pay_layout = 0x7f03000b;
		public static final int dialog_register = 0x7f03000c;
		public static final int dialog_upgrade_layout = 0x7f03000d;
		public static final int dialog_video = 0x7f03000e;
		public static final int invite_list_item = 0x7f03000f;
		public static final int layout_invite_gift = 0x7f030010;
		public static final int layout_like_gift = 0x7f030011;
		public static final int layout_material_dialog = 0x7f030012;
		public static final int layout_share_gift = 0x7f030013;
		public static final int like_list_item = 0x7f030014;
		public static final int main = 0x7f030015;
		public static final int messenger_button_send_blue_large = 0x7f030016;
		public static final int messenger_button_send_blue_round = 0x7f030017;
		public static final int messenger_button_send_blue_small = 0x7f030018;
		public static final int messenger_button_send_white_large = 0x7f030019;
		public static final int messenger_button_send_white_round = 0x7f03001a;
		public static final int messenger_button_send_white_small = 0x7f03001b;
		public static final int status_bar_ongoing_event_progress_bar = 0x7f03001c;
		public static final int tw__action_bar = 0x7f03001d;
		public static final int tw__activity_composer = 0x7f03001e;
		public static final int tw__activity_oauth = 0x7f03001f;
		public static final int tw__activity_share_email = 0x7f030020;
		public static final int tw__app_card = 0x7f030021;
		public static final int tw__composer_view = 0x7f030022;
		public static final int tw__gallery_activity = 0x7f030023;
		public static final int tw__media_badge = 0x7f030024;
		public static final int tw__player_activity = 0x7f030025;
		public static final int tw__tweet = 0x7f030026;
		public static final int tw__tweet_compact = 0x7f030027;
		public static final int tw__video_control = 0x7f030028;
	}

	public static final class plurals {
		public static final int tw__time_hours = 0x7f0b0002;
		public static final int tw__time_mins = 0x7f0b0001;
		public static final int tw__time_secs = 0x7f0b0000;
	}

	public static final class raw {
		public static final int logo_land = 0x7f050000;
		public static final int logo_port = 0x7f050001;
		public static final int notfictionsonud = 0x7f050002;
		public static final int tw__cacerts = 0x7f050003;
	}

	public static final class string {
		public static final int account_login = 0x7f060077;
		public static final int account_reg = 0x7f060076;
		public static final int action_settings = 0x7f06004d;
		public static final int app_name = 0x7f0600b2;
		public static final int auto_logo = 0x7f060073;
		public static final int checking_unconsume_order = 0x7f060062;
		public static final int choose_pay = 0x7f0600a9;
		public static final int com_facebook_image_download_unknown_error = 0x7f060049;
		public static final int com_facebook_internet_permission_error_message = 0x7f060047;
		public static final int com_facebook_internet_permission_error_title = 0x7f060046;
		public static final int com_facebook_like_button_liked = 0x7f06003d;
		public static final int com_facebook_like_button_not_liked = 0x7f06003c;
		public static final int com_facebook_loading = 0x7f060045;
		public static final int com_facebook_loginview_cancel_action = 0x7f060044;
		public static final int com_facebook_loginview_log_in_button = 0x7f06003f;
		public static final int com_facebook_loginview_log_in_button_long = 0x7f060040;
		public static final int com_facebook_loginview_log_out_action = 0x7f060043;
		public static final int com_facebook_loginview_log_out_button = 0x7f06003e;
		public static final int com_facebook_loginview_logged_in_as = 0x7f060041;
		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f060042;
		public static final int com_facebook_send_button_text = 0x7f06004b;
		public static final int com_facebook_share_button_text = 0x7f06004a;
		public static final int com_facebook_tooltip_default = 0x7f060048;
		public static final int content_can_not_be_empty = 0x7f060055;
		public static final int currency_code = 0x7f0600aa;
		public static final int dialog_putemail = 0x7f060093;
		public static final int dialog_putregister = 0x7f060094;
		public static final int email_context = 0x7f060095;
		public static final int email_error303 = 0x7f06009b;
		public static final int email_error307 = 0x7f06009a;
		public static final int email_find = 0x7f060099;
		public static final int email_forget = 0x7f060098;
		public static final int email_is_error = 0x7f060092;
		public static final int email_ok = 0x7f06009d;
		public static final int email_putin = 0x7f060097;
		public static final int email_success = 0x7f06009c;
		public static final int event_description = 0x7f060078;
		public static final int exchange_ratio = 0x7f060079;
		public static final int zalbezo_client_secret = 0x7f0600ae;
		public static final int zalbezo_gm_key = 0x7f0600af;
		public static final int zalbezo_id = 0x7f0600ad;
		public static final int zalbezo_twkey = 0x7f0600b0;
		public static final int zalbezo_twsecret = 0x7f0600b1;
		public static final int zalbezo_url = 0x7f0600ac;
		public static final int facebook_app_id = 0x7f0600ab;
		public static final int facebook_text = 0x7f06007e;
		public static final int forgetpassword = 0x7f060096;
		public static final int friend_has_been_invited = 0x7f060065;
		public static final int google_play_initialization_failure = 0x7f06005c;
		public static final int has_no_invite_friend_event = 0x7f060066;
		public static final int has_no_share_event = 0x7f060069;
		public static final int input_accout = 0x7f06006f;
		public static final int input_password = 0x7f060070;
		public static final int input_type_password = 0x7f060071;
		public static final int invite_friend_text = 0x7f06007b;
		public static final int invite_gift_text = 0x7f060082;
		public static final int invite_more_text = 0x7f06007f;
		public static final int invite_peo_hadsend = 0x7f060088;
		public static final int invite_peo_msg = 0x7f060091;
		public static final int invite_peo_send = 0x7f060087;
		public static final int invite_people_text = 0x7f06007c;
		public static final int invite_text = 0x7f06007a;
		public static final int kilobytes_per_second = 0x7f06001f;
		public static final int kit_name = 0x7f060027;
		public static final int like_completed = 0x7f060084;
		public static final int like_gift_text = 0x7f060080;
		public static final int like_incompleted = 0x7f060083;
		public static final int link_error = 0x7f06005d;
		public static final int loading_error = 0x7f060067;
		public static final int login_success = 0x7f060050;
		public static final int login_text = 0x7f060074;
		public static final int messenger_send_button_text = 0x7f06004c;
		public static final int network_error = 0x7f060058;
		public static final int network_error_and_you_have_unconsumed_order = 0x7f060060;
		public static final int network_error_request_again = 0x7f06005e;
		public static final int notification_download_complete = 0x7f06000b;
		public static final int notification_download_failed = 0x7f06000c;
		public static final int order_consume_failue = 0x7f06006a;
		public static final int order_consume_success = 0x7f06006d;
		public static final int password_is_error = 0x7f060054;
		public static final int password_verification_failure = 0x7f060052;
		public static final int pay_error = 0x7f060068;
		public static final int paydb_error = 0x7f0600a8;
		public static final int paytext_ali = 0x7f06009e;
		public static final int paytext_google = 0x7f0600a0;
		public static final int paytext_wx = 0x7f06009f;
		public static final int permissions_cancel = 0x7f0600a7;
		public static final int permissions_message = 0x7f0600a2;
		public static final int permissions_message_faile = 0x7f0600a5;
		public static final int permissions_next = 0x7f0600a3;
		public static final int permissions_title = 0x7f0600a1;
		public static final int permissions_title_faile = 0x7f0600a4;
		public static final int permissions_try = 0x7f0600a6;
		public static final int please_contact_customer = 0x7f06006b;
		public static final int program_error = 0x7f06004f;
		public static final int re_password = 0x7f060072;
		public static final int recharge_failure = 0x7f060064;
		public static final int reg_context = 0x7f06008c;
		public static final int reg_gen = 0x7f06008b;
		public static final int reg_pic = 0x7f06008a;
		public static final int reg_submit = 0x7f060089;
		public static final int reg_text = 0x7f060075;
		public static final int reg_text_su = 0x7f06007d;
		public static final int request_network_error = 0x7f06005f;
		public static final int request_order_error = 0x7f060061;
		public static final int share_gift_hadsend = 0x7f060086;
		public static final int share_gift_send = 0x7f060085;
		public static final int share_gift_text = 0x7f060081;
		public static final int share_success = 0x7f06006e;
		public static final int state_completed = 0x7f060012;
		public static final int state_connecting = 0x7f060010;
		public static final int state_downloading = 0x7f060011;
		public static final int state_failed = 0x7f06001e;
		public static final int state_failed_cancelled = 0x7f06001d;
		public static final int state_failed_fetching_url = 0x7f06001b;
		public static final int state_failed_sdcard_full = 0x7f06001c;
		public static final int state_failed_unlicensed = 0x7f06001a;
		public static final int state_fetching_url = 0x7f06000f;
		public static final int state_idle = 0x7f06000e;
		public static final int state_paused_by_request = 0x7f060015;
		public static final int state_paused_network_setup_failure = 0x7f060014;
		public static final int state_paused_network_unavailable = 0x7f060013;
		public static final int state_paused_roaming = 0x7f060018;
		public static final int state_paused_sdcard_unavailable = 0x7f060019;
		public static final int state_paused_wifi_disabled = 0x7f060017;
		public static final int state_paused_wifi_unavailable = 0x7f060016;
		public static final int state_unknown = 0x7f06000d;
		public static final int successful_recharge = 0x7f060063;
		public static final int successful_registration = 0x7f060057;
		public static final int text_button_cancel = 0x7f060009;
		public static final int text_button_cancel_verify = 0x7f06000a;
		public static final int text_button_pause = 0x7f060007;
		public static final int text_button_resume = 0x7f060008;
		public static final int text_button_resume_cellular = 0x7f060002;
		public static final int text_button_wifi_settings = 0x7f060003;
		public static final int text_paused_cellular = 0x7f060000;
		public static final int text_paused_cellular_2 = 0x7f060001;
		public static final int text_validation_complete = 0x7f060005;
		public static final int text_validation_failed = 0x7f060006;
		public static final int text_verifying_download = 0x7f060004;
		public static final int the_device_is_not_installed_google_play_store = 0x7f06005b;
		public static final int the_user_name_is_not_registered = 0x7f060053;
		public static final int this_order_had_been_consumed = 0x7f06006c;
		public static final int time_remaining = 0x7f060020;
		public static final int time_remaining_notification = 0x7f060021;
		public static final int tw__allow_btn_txt = 0x7f06002b;
		public static final int tw__composer_hint = 0x7f060023;
		public static final int tw__cta_text = 0x7f060037;
		public static final int tw__install = 0x7f060026;
		public static final int tw__like_tweet = 0x7f060032;
		public static final int tw__liked_tweet = 0x7f060033;
		public static final int tw__loading_tweet = 0x7f06002f;
		public static final int tw__login_btn_txt = 0x7f060028;
		public static final int tw__max_tweet_chars = 0x7f060025;
		public static final int tw__not_now_btn_txt = 0x7f06002c;
		public static final int tw__pause = 0x7f060039;
		public static final int tw__play = 0x7f060038;
		public static final int tw__play_store = 0x7f060022;
		public static final int tw__post_tweet = 0x7f060024;
		public static final int tw__relative_date_format_long = 0x7f06002e;
		public static final int tw__relative_date_format_short = 0x7f06002d;
		public static final int tw__replay = 0x7f06003a;
		public static final int tw__retweeted_by_format = 0x7f060031;
		public static final int tw__share_content_format = 0x7f060036;
		public static final int tw__share_email_desc = 0x7f06002a;
		public static final int tw__share_email_title = 0x7f060029;
		public static final int tw__share_subject_format = 0x7f060035;
		public static final int tw__share_tweet = 0x7f060034;
		public static final int tw__tweet_content_description = 0x7f060030;
		public static final int tw__tweet_media = 0x7f06003b;
		public static final int two_password_does_not_match = 0x7f060056;
		public static final int upgrade_cancel = 0x7f06008f;
		public static final int upgrade_message = 0x7f060090;
		public static final int upgrade_ok = 0x7f06008e;
		public static final int upgrade_tip = 0x7f06008d;
		public static final int username_already_exists = 0x7f060059;
		public static final int username_pwd_not_null = 0x7f06004e;
		public static final int username_verification_failure = 0x7f060051;
		public static final int you_have_noconsume_order = 0x7f06005a;
	}

	public static final class style {
		public static final int ActionButton = 0x7f07005e;
		public static final int AppBaseTheme = 0x7f070054;
		public static final int AppTheme = 0x7f070055;
		public static final int ButtonBackground = 0x7f070003;
		public static final int ComposerDark = 0x7f070006;
		public static final int ComposerLight = 0x7f070005;
		public static final int Dialog = 0x7f070056;
		public static final int Dialog_Fullscreen = 0x7f070058;
		public static final int Dialog_Ingot = 0x7f070059;
		public static final int Dialog_cancel = 0x7f07005a;
		public static final int MediaTheme = 0x7f07003e;
		public static final int MessengerButton = 0x7f070046;
		public static final int MessengerButtonText = 0x7f07004d;
		public static final int MessengerButtonText_Blue = 0x7f07004e;
		public static final int MessengerButtonText_Blue_Large = 0x7f07004f;
		public static final int MessengerButtonText_Blue_Small = 0x7f070050;
		public static final int MessengerButtonText_White = 0x7f070051;
		public static final int MessengerButtonText_White_Large = 0x7f070052;
		public static final int MessengerButtonText_White_Small = 0x7f070053;
		public static final int MessengerButton_Blue = 0x7f070047;
		public static final int MessengerButton_Blue_Large = 0x7f070048;
		public static final int MessengerButton_Blue_Small = 0x7f070049;
		public static final int MessengerButton_White = 0x7f07004a;
		public static final int MessengerButton_White_Large = 0x7f07004b;
		public static final int MessengerButton_White_Small = 0x7f07004c;
		public static final int NotificationText = 0x7f070000;
		public static final int NotificationTextSecondary = 0x7f070004;
		public static final int NotificationTextShadow = 0x7f070001;
		public static final int NotificationTitle = 0x7f070002;
		public static final int UnityThemeSelector = 0x7f07005f;
		public static final int com_facebook_button = 0x7f070040;
		public static final int com_facebook_button_like = 0x7f070041;
		public static final int com_facebook_button_send = 0x7f070044;
		public static final int com_facebook_button_share = 0x7f070045;
		public static final int com_facebook_loginview_default_style = 0x7f070042;
		public static final int com_facebook_loginview_silver_style = 0x7f070043;
		public static final int custom_dialog = 0x7f07005c;
		public static final int dialogAnim = 0x7f070057;
		public static final int loading_dialog = 0x7f07005b;
		public static final int pay_dialog = 0x7f07005d;
		public static final int tooltip_bubble_text = 0x7f07003f;
		public static final int tw__AttributionText = 0x7f07002e;
		public static final int tw__Badge = 0x7f070028;
		public static final int tw__Badge_VideoDuration = 0x7f070029;
		public static final int tw__Button = 0x7f070007;
		public static final int tw__ButtonBar = 0x7f070009;
		public static final int tw__Button_Light = 0x7f070008;
		public static final int tw__CardAppInfoLayout = 0x7f07000d;
		public static final int tw__CardAppName = 0x7f07000e;
		public static final int tw__CardAppStoreName = 0x7f07000f;
		public static final int tw__CardInstallButton = 0x7f070010;
		public static final int tw__CompactAttributionLine = 0x7f070035;
		public static final int tw__CompactTweetContainer = 0x7f070020;
		public static final int tw__ComposerAvatar = 0x7f070012;
		public static final int tw__ComposerCharCount = 0x7f070016;
		public static final int tw__ComposerCharCountOverflow = 0x7f070018;
		public static final int tw__ComposerClose = 0x7f070011;
		public static final int tw__ComposerDivider = 0x7f070014;
		public static final int tw__ComposerToolbar = 0x7f070015;
		public static final int tw__ComposerTweetButton = 0x7f070017;
		public static final int tw__EditTweet = 0x7f070013;
		public static final int tw__Permission_Container = 0x7f07000a;
		public static final int tw__Permission_Description = 0x7f07000b;
		public static final int tw__Permission_Title = 0x7f07000c;
		public static final int tw__TweetActionButton = 0x7f070019;
		public static final int tw__TweetActionButtonBar = 0x7f07001c;
		public static final int tw__TweetActionButtonBar_Compact = 0x7f07001d;
		public static final int tw__TweetActionButton_Heart = 0x7f07001a;
		public static final int tw__TweetActionButton_Share = 0x7f07001b;
		public static final int tw__TweetAvatar = 0x7f070021;
		public static final int tw__TweetAvatar_Compact = 0x7f07002b;
		public static final int tw__TweetBadge = 0x7f07002a;
		public static final int tw__TweetContainer = 0x7f07001f;
		public static final int tw__TweetDarkStyle = 0x7f07003c;
		public static final int tw__TweetDarkWithActionsStyle = 0x7f07003d;
		public static final int tw__TweetFillWidth = 0x7f07001e;
		public static final int tw__TweetFullName = 0x7f070030;
		public static final int tw__TweetFullNameBase = 0x7f07002f;
		public static final int tw__TweetFullName_Compact = 0x7f070036;
		public static final int tw__TweetImage = 0x7f070024;
		public static final int tw__TweetLightStyle = 0x7f07003a;
		public static final int tw__TweetLightWithActionsStyle = 0x7f07003b;
		public static final int tw__TweetMedia = 0x7f070027;
		public static final int tw__TweetMediaContainer = 0x7f070025;
		public static final int tw__TweetMediaContainer_Compact = 0x7f070026;
		public static final int tw__TweetRetweetedBy = 0x7f07002d;
		public static final int tw__TweetRetweetedBy_Compact = 0x7f070034;
		public static final int tw__TweetScreenName = 0x7f070031;
		public static final int tw__TweetScreenName_Compact = 0x7f070037;
		public static final int tw__TweetText = 0x7f070033;
		public static final int tw__TweetText_Compact = 0x7f070039;
		public static final int tw__TweetTimestamp = 0x7f070032;
		public static final int tw__TweetTimestamp_Compact = 0x7f070038;
		public static final int tw__TweetVerifiedCheck = 0x7f070022;
		public static final int tw__TwitterLogo = 0x7f070023;
		public static final int tw__TwitterLogo_Compact = 0x7f07002c;
	}
}
