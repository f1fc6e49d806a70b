package com.evtenex.android.common.libs.validator;

public final class R {
	public static final class style {
		public static final int Validator_Light = 2131230751;
	}
	public static final class string {
		public static final int validator_alnum = 2131099700;
		public static final int validator_confirm = 2131099701;
		public static final int validator_date = 2131099773;
		public static final int validator_email = 2131099702;
		public static final int validator_empty = 2131099703;
		public static final int validator_hex = 2131099704;
		public static final int validator_ip = 2131099774;
		public static final int validator_num = 2131099775;
		public static final int validator_phone = 2131099705;
		public static final int validator_range = 2131099776;
		public static final int validator_regexp = 2131099706;
		public static final int validator_url = 2131099707;
	}
}
