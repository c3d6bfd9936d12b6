package com.dorrevex.internals;

/**
 * View Render Type.
 */
enum RendererType {
	RENDERER_YUV,
	RENDERER_TEXTURE;
}
